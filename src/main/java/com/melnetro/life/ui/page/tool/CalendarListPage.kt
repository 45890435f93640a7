/*
 * Builds a calendar-driven list screen: a scaffold with a title bar, a back icon and a
 * scroll-to-top button wraps a lazy column. The column's first item is a swipeable month calendar,
 * optionally followed by a circle/city filter row, then the caller's own items. The selected day,
 * circle and city live in remembered state inside CalendarListPage, and any change reruns an
 * effect that reports all three through onRefresh. Month swipes are reported through
 * onMonthChanged, and circle options come from the view model's entry 0, fetched once. NoMoreRow
 * is a centered end-of-list footer, and ZgHorizontalCalendar highlights the day equal to the
 * selection.
 */
package com.melnetro.life.ui.page.tool

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.asFlow
import com.kizitonwose.calendar.compose.CalendarState
import com.kizitonwose.calendar.compose.HorizontalCalendar
import com.kizitonwose.calendar.compose.rememberCalendarState
import com.kizitonwose.calendar.core.CalendarDay
import com.melnetro.life.ui.components.CircleCategoryView
import com.melnetro.life.ui.page.brand.Day
import com.melnetro.life.ui.page.circle.CircleOrgListViewModel
import com.melnetro.life.ui.theme.ZgDarkTheme
import com.melnetro.netmodule.net.model.CircleAttentionOrgInfo
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.launch
import unnamed.PaddingProvider
import unnamed.Logger
import unnamed.Lists

/**
 * 思路：
 * 1.日期，圈子和地点默认都是不筛选状态
 * @param titleId 标题id
 * @param horizontalPadding 水平padding
 * @param tabs tab集合
 * @param model 圈子ViewModel
 * @param back 返回按钮点击
 * @param onRefresh 日期、圈子或城市改变时执行，参数为当前选中日期，圈子id，城市选择
 */
@Composable
public fun CalendarListPage(
	@StringRes titleId: Int,
	horizontalPadding: Float = PaddingProvider.horizontalPadding(),
	tabs: List<String>? = listOf("圈子", "地点"),
	model: CircleOrgListViewModel = hiltViewModel(),
	back: () -> Unit,
	dayContent: @Composable ((CalendarDay) -> Unit)? = { Text(text = it.date.dayOfMonth.toString()) },
	onRefresh: (date: String, orgId: Int?, selection: Triple<String, String, String>?) -> Unit,
	onMonthChanged: ((month: YearMonth) -> Unit)? = {},
	content: LazyListScope.() -> Unit
) {
	val coroutineScope = rememberCoroutineScope()
	val listState = rememberLazyListState()

	// Captured once on first composition, so the month range below stays fixed across
	// recompositions even if the screen stays open into a new month.
	val currentMonth = remember { YearMonth.now() }
	// The calendar spans 500 months before and 500 after the current month, 1001 months in all.
	val startMonth = remember { currentMonth.minusMonths(500) }
	val endMonth = remember { currentMonth.plusMonths(500) }
	// Null means no date filter; the refresh effect then sends an empty date string.
	var selectedDay by remember { mutableStateOf<CalendarDay?>(null) }
	val itemList = remember { Lists.mutableList() }
	var selectedCircle by remember { mutableStateOf<CircleAttentionOrgInfo?>(null) }
	// asFlow turns the LiveData into a flow; if entry 0 is absent, circleList is null and the
	// filter row gets an empty list.
	val circleOrgFlow = model.pagesByCategory[0]?.asFlow()
	// Starts as null until the first value arrives, which also yields an empty circle list.
	val circleList = circleOrgFlow?.collectAsState(null)
	var selection by remember { mutableStateOf<Triple<String, String, String>?>(null) }
	// Keyed on Unit, so the circle list is requested only once per entry into composition, not on
	// recomposition.
	LaunchedEffect(Unit) {
		model.fetch(0)
	}

	// 日期、圈子或城市任一变化时刷新，读取的是执行时的最新状态
	LaunchedEffect(selectedDay, selectedCircle, selection) {
		// This also runs on first composition, so onRefresh is first called with an empty date, a
		// null org id and a null selection.
		Logger.log("selection 日期，圈子，城市任一发现变换")
		// The day is formatted as yyyy-MM-dd; with no selected day the result is "".
		val date: String =
			"${selectedDay?.date?.format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.CHINA)) ?: ""}"

		val org: CircleAttentionOrgInfo? = selectedCircle

		// The org id is null when no circle is picked, so callers must treat null as no circle
		// filter.
		onRefresh.invoke(date, org?.id, selection)
	}

	ZgDarkTheme {
		Scaffold(
			topBar = {
				TopAppBar(
					title = {
						Text(
							stringResource(id = titleId),
							textAlign = TextAlign.Center,
							fontSize = 18.sp,
							lineHeight = 25.sp,
							letterSpacing = 0.18.sp,
							modifier = Modifier
								.fillMaxWidth()
								.padding(end = 49.dp)
						)
					},
					navigationIcon = {
						Icon(
							Icons.Default.ArrowBack,
							contentDescription = "Back Icon",
							modifier = Modifier
								.padding(10.dp)
								.size(22.dp)
								.clickable(onClick = back)
						)
					}
				)
			},
			floatingActionButton = {
				FloatingActionButton(onClick = { coroutineScope.launch { listState.animateScrollToItem(0) } }) {
					// Clicking scrolls to item 0, which is the calendar at the top of the column.
					Icon(Icons.Default.KeyboardArrowUp, contentDescription = null)
				}
			},
			content = { padding ->
				val calendarState = rememberCalendarState(
					startMonth = startMonth,
					endMonth = endMonth,
					firstVisibleMonth = currentMonth
				)
				LaunchedEffect(calendarState.firstVisibleMonth) {
					// The default is a no-op lambda, and a null callback is skipped.
					onMonthChanged?.invoke(calendarState.firstVisibleMonth.yearMonth)
				}
				LazyColumn(
					state = listState,
					modifier = Modifier.padding(padding).fillMaxSize()
				) {
					// Picking a day writes selectedDay, which restarts the refresh effect; picking
					// the same day again changes no state and triggers no refresh.
					item {
						ZgHorizontalCalendar(
							state = calendarState,
							selectedDay = selectedDay,
							dayContent = dayContent,
							onSelection = { selectedDay = it }
						)
					}
					// When tabs is null the filter row is omitted, so the circle and city filters
					// stay null.
					tabs?.let { titles ->
						item {
							// onCity stores the city Triple and onItem stores the circle; either
							// change triggers a refresh.
							CircleCategoryView(
								circleList = circleList?.value?.list ?: emptyList(),
								list = titles,
								onCity = { selection = it },
								onItem = { selectedCircle = it }
							)
						}
					}
					// Caller items come after the calendar and the optional filter row, so their
					// list indices are offset by one or two.
					content()
				}
			}
		)
	}
}

@Composable
fun NoMoreRow() {
	// Lays out a short divider, the end-of-list text and another divider, centered in the full
	// width.
	Row(
		Modifier.fillMaxWidth(),
		horizontalArrangement = Arrangement.Center,
		verticalAlignment = Alignment.CenterVertically
	) {
		Divider(
			modifier = Modifier.width(24.dp),
			color = Color(0xff646566)
		)
		Spacer(modifier = Modifier.width(12.dp))
		Text(
			"没有更多了~",
			fontSize = 10.sp,
			color = Color(0xffadadad),
			letterSpacing = 0.sp,
		)
		Spacer(modifier = Modifier.width(12.dp))
		Divider(
			modifier = Modifier.width(24.dp),
			color = Color(0xff646566)
		)
	}
}

/**
 * Wraps HorizontalCalendar so each day cell is drawn by Day, selected when it equals selectedDay,
 * and clicks are forwarded through onSelection; a null dayContent is replaced with empty content.
 */
@Composable
fun ZgHorizontalCalendar(
	state: CalendarState,
	selectedDay: CalendarDay?,
	dayContent: @Composable ((CalendarDay) -> Unit)? = { Text(text = it.date.dayOfMonth.toString()) },
	onSelection: (CalendarDay?) -> Unit
) {
	// Swiping is enabled, so the user can move the visible month to reach other months.
	HorizontalCalendar(
		state = state,
		userScrollEnabled = true,
		// kizitonwose calendar 2.5.0 was built on Compose 1.6: its paged fling fails on Compose 1.7
		calendarScrollPaged = false,
		dayContent = { Day(it, isSelected = selectedDay == it, dayContent = dayContent ?: {}, onClick = { day -> onSelection(day) }) },
		modifier=Modifier.testTag("Calendar")
	)
}
