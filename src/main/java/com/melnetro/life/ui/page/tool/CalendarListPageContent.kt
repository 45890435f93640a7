/*
 * Lays out a black full-screen page with an optional circle category picker, a month title with
 * arrows, a weekday header, an optional scroll-to-top bar, and a lazy list of the calendar and
 * caller items. The class is itself the composable content and is invoked with the surrounding
 * inner padding. The arrows, the bar and the list content drive the calendar state or listState
 * through the caller's coroutine scope. Results leave only by writes to the caller's MutableStates
 * and by onMonthChanged.
 */
package com.melnetro.life.ui.page.tool

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.kizitonwose.calendar.compose.rememberCalendarState
import com.kizitonwose.calendar.core.CalendarDay
import com.melnetro.life.R
import com.melnetro.life.ui.components.CircleCategoryView
import com.melnetro.life.ui.page.brand.CalendarTitle
import com.melnetro.life.ui.page.brand.MonthHeader
import com.melnetro.life.utils.clickable
import com.melnetro.life.utils.rememberVisibleMonth
import com.melnetro.netmodule.net.model.CircleAttentionOrgInfo
import com.melnetro.netmodule.net.model.ZgPageData

import java.time.DayOfWeek
import java.time.YearMonth

import kotlin.Triple

import kotlinx.coroutines.launch

import unnamed.Dimens
import kotlinx.coroutines.CoroutineScope as UiScope

/**
 * Implementing a composable function type that takes PaddingValues lets an instance be passed
 * straight to any slot expecting such content. triple, circle and selectedDay belong to the
 * caller, and this class only writes them.
 */
internal class CalendarListPageContent(
    private val startMonth: YearMonth,
    private val endMonth: YearMonth,
    private val currentMonth: YearMonth,
    private val daysOfWeek: List<DayOfWeek>,
    private val circleState: androidx.compose.runtime.State<ZgPageData<CircleAttentionOrgInfo>?>?,
    private val listState: LazyListState,
    private val spacing: Dp,
    private val tabs: List<String>,
    private val triple: androidx.compose.runtime.MutableState<Triple<String, String, String>?>,
    private val circle: androidx.compose.runtime.MutableState<CircleAttentionOrgInfo?>,
    private val scope: UiScope,
    private val onMonthChanged: (YearMonth) -> Unit,
    private val selectedDay: androidx.compose.runtime.MutableState<CalendarDay?>,
    private val listBuilder: LazyListScope.() -> Unit,
    private val dayContent: @Composable (CalendarDay) -> Unit,
    private val selectedTab: Int,
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        // The state spans startMonth to endMonth, opens at currentMonth and takes the first entry
        // of daysOfWeek as the week start, so an empty daysOfWeek makes first() throw.
        val state = rememberCalendarState(
            startMonth,
            endMonth,
            currentMonth,
            daysOfWeek.first()
        )
        // visibleMonth only feeds the title text, while the arrows compute their target from
        // firstVisibleMonth.
        val visibleMonth = rememberVisibleMonth(state)
        Column(
            modifier = Modifier
                .navigationBarsPadding()
                .fillMaxSize()
                .background(color = Color.Black),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(1.dp))
            // The picker shows only when circleState, its value and its list are all non-null, and
            // any null hides it with no placeholder.
            val list = circleState?.value?.list
            if (list != null) {

                // remember has no key, so tabs is copied into a snapshot list once, and a later
                // tabs argument with other contents is not picked up.
                val ob = remember { tabs.toMutableStateList() }
                CircleCategoryView(
                    circleList = list,
                    list = ob,
                    onCity = {
                        triple.value = it
                    },
                    onItem = {
                        circle.value = it
                    })

            }
            // Each arrow steps one month from firstVisibleMonth, so March gives April for next and
            // February for previous, and both clear selectedDay. onMonthChanged gets the target
            // month at once, before the animated scroll ends.
            CalendarTitle(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .background(Color.Black)
                    .padding(horizontal = 16.dp, vertical = 10.dp)
                    .height(29.dp),
                currentMonth = visibleMonth,
                goToNext = {
                    val month = state.firstVisibleMonth.yearMonth.plusMonths(1)
                    scope.launch {
                        state.animateScrollToMonth(month)
                    }
                    onMonthChanged(month)
                    selectedDay.value = null
                },
                goToPrevious = {
                    val month = state.firstVisibleMonth.yearMonth.minusMonths(1)
                    scope.launch {
                        state.animateScrollToMonth(month)
                    }
                    onMonthChanged(month)
                    selectedDay.value = null
                }
            )
            Spacer(modifier = Modifier.height(10.dp))
            MonthHeader()
            // listState is read during composition, so the bar appears once the first visible item
            // is at index 2 or later and goes away below that.
            if (listState.firstVisibleItemIndex >= 2) {
                // Tapping the bar scrolls the list back to the top.
                Box(
                    modifier = Modifier
                        .clickable(false) {
                            // animateScrollToItem suspends, so it is launched in scope rather than
                            // run inside the click callback.
                            scope.launch {
                                listState.animateScrollToItem(0)
                            }
                        }
                        .background(color = Color.Black)
                        .fillMaxWidth()
                        .height(52.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_calendar_down),
                        contentDescription = null
                    )
                }
            }

            // innerPadding insets only the list, not the picker, title and header above it.
            // Horizontal padding comes from Dimens, and items are separated by spacing.
            LazyColumn(
                modifier = Modifier
                    .background(Color.Black)
                    .padding(innerPadding),
                state = listState,
                contentPadding = PaddingValues(horizontal = Dimens.pageHorizontalPadding()),
                verticalArrangement = Arrangement.spacedBy(spacing)
            ) {
                // The calendar that the title and arrows move comes first, then the caller's items.
                CalendarListPageLazyContent(listBuilder, state, dayContent, selectedDay, scope, listState)(this)
            }


        }


    }


}
