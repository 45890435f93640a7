/*
 * Shows a calendar page of activities: CalendarListPage draws coloured dot images in each day cell
 * from ActivityCalendarViewModel, and lists activities below from ActivityListViewModel. A
 * calendar refresh calls ActivityListViewModel.fetch with date, circle and region filters. A month
 * change calls ActivityCalendarViewModel.fetch with a year-month key. The list shows organizer "1"
 * and "2" items first, then a spacer, then organizer "3" items, then one closing item built from
 * the whole unfiltered list.
 */
package com.melnetro.life.ui.page.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.melnetro.life.R
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.components.orNullIfUnlimited
import com.melnetro.life.ui.page.tool.CalendarListPage
import com.melnetro.netmodule.net.model.Params4ActivityList
import unnamed.Logger
import unnamed.formatDate
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

@Composable
fun ActivityListPage2(
    model: ActivityListViewModel = hiltViewModel(),
    calendarModel: ActivityCalendarViewModel = hiltViewModel(),
    back: () -> Unit = {},
    onZgSelected: (Pair<EasyNavDest, String?>) -> Unit,
) {

    LaunchedEffect(Unit) {
        // Runs once, with an empty month key, to make the first calendar request. Later months
        // come from onMonthChanged, where month value 3 is zero-padded to "03".
        calendarModel.fetch("")
    }

    Logger.log("ActivityListPage...")

    // A null value before anything loads counts as an empty list, so both filters below return
    // empty and no activity rows are drawn.
    val vos = model.resultData.observeAsState().value ?: emptyList()
    // Items whose organizer is not "1", "2" or "3" fall into neither list. They reach only the
    // final item, which gets the full list.
    val vos2 = vos.filter {
        it.activityOrganizer == "1" || it.activityOrganizer == "2"
    }
    val vos3 = vos.filter {
        it.activityOrganizer == "3"
    }

    val calendarData = calendarModel.data.observeAsState().value

    val context = LocalContext.current
    // When onRefresh gets no date, it uses today's date from formatDate. It drops the city when
    // the city equals the province, so only the province filter is sent.
    CalendarListPage(titleId = R.string.activity_page_title,
        back = back,
        dayContent = {
            Row(
                modifier = Modifier
                    .padding(start = 10.5.dp, end = 10.5.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.Top
            ) {
                // Builds the dayList lookup key with zero padding: day 5 of month 3 gives "-03-05"
                // at the end. A missing key, or no calendar data yet, shows no dots.
                val dayWith = it.date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.CHINA))
                Logger.log("day key :$dayWith")
                val sb = (calendarData?.dayList?.get(dayWith) ?: emptyList())
                sb.forEach {
                    // Each code maps to one drawable. Unknown codes give null and draw nothing,
                    // and a repeated code draws its dot again.
                    val resumeData = when (it) {
                        "1" -> R.drawable.ic_circle_red_1
                        "2" -> R.drawable.ic_circle_blue_1
                        "3" -> R.drawable.ic_circle_green_1
                        else -> null
                    }
                    if (resumeData != null) {
                        Image(painter = painterResource(id = resumeData), contentDescription = null)
                    }
                }
            }
        },
        onRefresh = { date, city, area ->
            Logger.log("BrandInfoListPage onRefresh date:$date,id:$city,cityTriple:$area")
            model.fetch(
                Params4ActivityList(
                    activityDate = if (date.isNullOrEmpty()) formatDate(Date().time) else date,
                    circleId = city,
                    province = area?.first.orNullIfUnlimited(),
                    city = if (area?.second == area?.first) null else area?.second.orNullIfUnlimited()
                )
            )
        },
        onMonthChanged = {
            val month = String.format("${it.year}-%02d", it.month.value)
            Logger.log("monthChange:$month")
            calendarModel.fetch(month)
        }) {

        // The index passed in points into vos2 (and vos3 below), not into the full list.
        items(vos2.size) {
            ActivityListItemContent(vos2, it, onZgSelected, model, context)
        }

        item {
            ComposableSingletonsActivityListPage2Kt.itemSpacerContent(this)
        }

        items(vos3.size) {
            ActivityListItem(vos3, it)
        }

        item {
            with(ActivityListItemContent(vos)) { buildItemContent() }
        }
    }
}
