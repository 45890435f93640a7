/*
 * Compose screens for a brand news list, plus calendar pieces. BrandInfoListPage observes the view
 * model's LiveData list and hands CalendarListPage a refresh callback that calls model.fetch with
 * a combined id-and-date string. It renders each entry as a BrandInfoItem card, and a tap
 * navigates to a web view of that item's news detail URL. CalendarTitle, Day and MonthHeader are
 * self-contained calendar widgets: a month title with previous and next buttons, one day cell, and
 * a weekday header row. The caller owns the current month and the selected day and passes them in.
 */
package com.melnetro.life.ui.page.brand

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.melnetro.life.R
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.components.ErrorOrEmptyView
import com.melnetro.life.ui.page.tool.CalendarListPage
import com.melnetro.life.ui.page.tool.NoMoreRow
import com.melnetro.life.ui.page.webview.encodeUrl
import com.melnetro.life.utils.clickable
import com.melnetro.life.utils.clickableWithRole
import com.melnetro.life.utils.formatMonth
import com.melnetro.netmodule.net.model.BrandInfo
import java.time.LocalDate
import java.time.YearMonth
import java.util.Date
import unnamed.ConditionChecker
import unnamed.Logger
import unnamed.PaddingProvider
import unnamed.ThemeColors
import unnamed.WebUrls
import unnamed.formatDate

/**
 * Renders one news card. The whole column is the click target and passes the same BrandInfo back
 * to onItemClick. Both the card background and the cover image round only their top corners by
 * 4dp, so the image lines up with the card edge.
 */
@Composable
fun BrandInfoItem(info: BrandInfo, onItemClick: (BrandInfo) -> Unit) {
    Column(
        modifier = Modifier
            .clickable { onItemClick(info) }
            .background(
                Color.White, shape = RoundedCornerShape(
                    topStart = 4.dp,
                    topEnd = 4.dp
                )
            )
            .padding(
                bottom = PaddingProvider.defaultBottom()
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The image fills the card width and takes its height from the 49:31 ratio, so a 343dp
        // wide card gets a cover about 217dp tall (343 × 31 / 49).
        AsyncImage(
            model = info.coverUrl,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(49f / 31f)
                .background(
                    Color.White,
                    shape = RoundedCornerShape(
                        topStart = 4.dp,
                        topEnd = 4.dp
                    )
                ),
            contentScale = ContentScale.FillWidth,
        )

        // The three positional values are start, top and end padding, so the bottom is 0. The
        // card's space below the text comes from the outer column's
        // PaddingProvider.defaultBottom().
        Column(
            modifier = Modifier.padding(PaddingProvider.sideOffset(), 12.dp, PaddingProvider.sideOffset()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This adds to the 12dp top padding, giving 20dp between the cover image and the
            // title.
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = info.newsTitle,
                color = ThemeColors.titleColor(),
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = 0.0.sp,
                maxLines = 2
            )
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom,
            ) {
                // weight(1f) gives the publish time all the width the icon does not use, so the
                // share icon stays at the trailing edge. A long time string is cut to one line.
                Text(
                    modifier = Modifier.weight(1f),
                    text = info.publishTime,
                    color = ThemeColors.subtitleColor(),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1
                )
                // The share icon appears only when the checker allows sharing. It has no click
                // handler of its own, so tapping it triggers the card's click.
                if (ConditionChecker.checker.shareEnabled()) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_share),
                        contentDescription = null
                    )
                }
            }
        }

    }
}


/**
 * A list page built on CalendarListPage with a single fixed tab. The brand list and the refresh
 * behaviour come from the injected view model.
 */
@Composable
fun BrandInfoListPage(
    model: BrandInfoListViewModel = hiltViewModel(),
    back: () -> Unit,
    onZgSelected: (Pair<EasyNavDest, String?>) -> Unit
) {
    Logger.log(msg = "BrandInfoListPage...")
    // The value is null before the LiveData first emits, and it falls back to an empty list, so
    // the empty view is shown until data arrives.
    val brands = model.data.observeAsState().value ?: emptyList()

    // Keyed on model, so the lambda is recreated only when the view model instance changes. The
    // third parameter, info, is not read.
    val onRefresh = remember(model) {
        { date: String?, id: Int?, info: Triple<String, String, String>? ->
            Logger.log(msg = "BrandInfoListPage onRefresh date:$date,id:$id")
            // A null or empty date is replaced by the current time passed through formatDate. For
            // example, id 5 with no date gives the fetch id "5,<formatted now>". A null id is
            // written into the string as "null".
            val updateTime = if (date.isNullOrEmpty()) formatDate(Date().time) else date
            model.fetch(id = "$id,$updateTime")
        }
    }
    CalendarListPage(
        titleId = R.string.info_page_title,
        tabs = listOf("圈子"),
        back = back,
        onRefresh = onRefresh
    ) {
        // Index-based items. Each recomposition reads from the brands snapshot taken at the top of
        // this function.
        items(brands.size) { idx ->
            val info = brands[idx]
            BrandInfoItem(info) {
                // it is the tapped BrandInfo. Its id builds the news detail URL, which is encoded
                // before it is passed with the WebViewPage destination.
                it.also {
                    val url = WebUrls.newsDetail(it.id)
                    Logger.log(msg = "newsDetail h5 url:$url")
                    onZgSelected(EasyNavDest.WebViewPage to url.encodeUrl())
                }
            }
        }
        // This trailing item is always added. It shows either the empty view or a spacer followed
        // by the "no more" row. Either way it ends with 36dp of bottom space.
        item {
            if (brands.isEmpty()) {
                ErrorOrEmptyView(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black),
                    R.mipmap.ic_activity_empty,
                    R.string.no_brands
                )
            } else {
                Spacer(modifier = Modifier.height(36.dp))
                NoMoreRow()
            }
            Spacer(modifier = Modifier.height(36.dp))
        }
    }

}

/**
 * Shows the formatted month with previous and next buttons. The buttons only invoke the callbacks,
 * and the caller must supply a new currentMonth for the title to change. Passing any modifier
 * replaces the default, which also drops the 29dp height.
 */
@Composable
fun CalendarTitle(
    modifier: Modifier = Modifier.height(29.dp),
    currentMonth: YearMonth,
    goToPrevious: () -> Unit,
    goToNext: () -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) pushes both buttons to the trailing end. The test tag lets UI tests find the
        // month label.
        Text(
            modifier = Modifier
                .weight(1f)
                .testTag("MonthTitle"),
            text = currentMonth.formatMonth(),
            color = Color.White,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.0.sp,
            textAlign = TextAlign.Start
        )
        // Clipping before clickableWithRole keeps the press ripple and the touch target inside the
        // circle.
        Box(modifier = Modifier
            .clip(CircleShape)
            .clickableWithRole(role = Role.Button, onClick = goToPrevious),
            contentAlignment = Alignment.TopStart){
            Icon(
                modifier = Modifier
                    .align(Alignment.Center),
                painter = painterResource(id = R.drawable.ic_calendar_prev_month),
                contentDescription = "Previous",
                tint = Color.White
            )
        }
        Spacer(modifier = Modifier.width(16.dp))
        Box(modifier = Modifier
            .clip(CircleShape)
            .clickableWithRole(role = Role.Button, onClick = goToNext),
            contentAlignment = Alignment.TopStart
        ){
            Icon(
                modifier = Modifier
                    .align(Alignment.Center),
                painter = painterResource(id = R.drawable.ic_calendar_next_month),
                contentDescription = "Next",
                tint = Color.White
            )
        }
    }
}


/**
 * Draws one calendar cell as a square circle, with an optional content slot below it. Only dates
 * inside the shown month can be clicked and display their day number.
 */
@Composable
fun Day(
    day: CalendarDay,
    isSelected: Boolean,
    dayContent: @Composable (CalendarDay) -> Unit = {},
    onClick: (CalendarDay) -> Unit
) {
    // This is compared against the system-default-zone date at every composition, so the highlight
    // moves if the screen recomposes after midnight.
    val isToday = day.date == LocalDate.now()
    val isCurrentMonthDate = day.position == DayPosition.MonthDate
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(6.dp))
        // Background priority is today, then selected. A selected today therefore keeps the white
        // fill, and only the white hairline border shows that it is selected.
        Box(
            modifier = Modifier
                .aspectRatio(1f)
                .padding(6.dp)
                .clip(CircleShape)
                .border(
                    if (isSelected) Dp.Hairline else 0.dp,
                    if (isSelected) Color.White else Color.Transparent,
                    if (isSelected) RoundedCornerShape(50) else RectangleShape
                )
                .background(
                    if (isToday)
                        Color.White
                    else if (isSelected)
                        Color.Black
                    else
                        Color.Transparent
                )
                .clickable(
                    false,
                    enabled = isCurrentMonthDate,
                    onClick = { onClick(day) }
                ),
            contentAlignment = Alignment.Center
        ) {
            // Selected month dates use white text to contrast with the black fill. Other month
            // dates leave the colour to the surrounding default.
            val textColor = when (day.position) {
                DayPosition.MonthDate -> {
                    if (isSelected) Color.White else Color.Unspecified
                }

                DayPosition.InDate, DayPosition.OutDate -> Color(0xFFCCCCCC)
            }
            // In-dates and out-dates draw no number, which leaves an empty cell that still takes
            // up space.
            if (day.position != DayPosition.OutDate && day.position != DayPosition.InDate) {
                // Today's number always uses the title colour so it stays readable on the white
                // fill, even when the day is selected.
                Text(
                    text = day.date.dayOfMonth.toString(),
                    color = if (isToday) ThemeColors.titleColor() else textColor,
                    fontSize = 16.sp,
                    letterSpacing = 0.0.sp
                )
            }
        }
        // Extra content such as markers is drawn only under dates in the shown month.
        if (day.position != DayPosition.OutDate && day.position != DayPosition.InDate) {
            dayContent(day)
        }
    }
}

/**
 * Weekday labels in Sunday-first order. These labels must match the first day of the week that the
 * calendar itself uses. SpaceBetween spreads the seven labels evenly inside the 24dp side padding.
 */
@Composable
fun MonthHeader(
    days: Array<String> = arrayOf("日", "一", "二", "三", "四", "五", "六"),
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 24.dp),
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        days.forEachIndexed { index, dayOfWeek ->
            Text(
                text = dayOfWeek,
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
            )
        }
    }
}
