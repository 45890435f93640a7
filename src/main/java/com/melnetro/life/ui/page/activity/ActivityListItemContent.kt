/*
 * Draws one activity card inside a lazy list, plus a footer that ends the list. The card reads the
 * entry at the given index and shows, top to bottom, its image, a time and place row, an organizer
 * icon with the title, a paged strip of organizers parsed from JSON, and a sign-up button with a
 * closing line. Navigation is never done here: every tap hands a destination and a string argument
 * to onNavigate, with the activity id for the detail page. The footer class shows an empty-state
 * view when its list is empty and an end-of-list row otherwise.
 */
package com.melnetro.life.ui.page.activity

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.melnetro.life.R
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.utils.clickable as clickableOnce
import com.melnetro.netmodule.net.model.ActivityListItemVo
import com.melnetro.netmodule.net.model.ActivityOrgVo
import com.melnetro.netmodule.net.model.showTime
import androidx.compose.foundation.layout.fillMaxSize
import com.melnetro.life.ui.components.ErrorOrEmptyView
import com.melnetro.life.ui.page.tool.NoMoreRow
import unnamed.ThemeColors

@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun LazyItemScope.ActivityListItemContent(
    items: List<ActivityListItemVo>,
    index: Int,
    onNavigate: (Pair<EasyNavDest, String>) -> Unit,
    model: ActivityListViewModel,
    context: Context
) {
    // index must lie inside items, or this lookup throws before anything is drawn.
    val activityVo = items[index]
    // The pager state is remembered per composed item, so each card keeps its own organizer page
    // while it stays composed.
    val pagerState = rememberPagerState()
    Column(
        modifier = Modifier
            .padding(horizontal = 1.dp)
            .background(Color.White, RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp))
    ) {
        // A null image URL is passed on as an empty string instead of null.
        AsyncImage(
            model = activityVo.activityImgUrl ?: "",
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(4.dp))
                .clickableOnce {
                    onNavigate(Pair(EasyNavDest.ActivityDetailPage, activityVo.id.toString()))
                },
            contentScale = ContentScale.FillWidth
        )
        Spacer(modifier = Modifier.height(13.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .clickableOnce {
                    onNavigate(Pair(EasyNavDest.ActivityDetailPage, activityVo.id.toString()))
                }
        ) {
            // Times that are missing or not numeric fall back to 0 before being formatted by
            // showTime, so a bad value never throws here.
            val startTime = activityVo.activityStartTime.toLongOrNull() ?: 0L
            val endTime = activityVo.activityEndTime.toLongOrNull() ?: 0L
            Text(
                text = showTime(startTime, endTime),
                modifier = Modifier.weight(1f),
                color = ThemeColors.textHint,
                fontSize = 11.sp,
                letterSpacing = 0.sp,
                maxLines = 1
            )
            // The place text has no weight, so it takes its natural width and the weighted time
            // text to its left shrinks to fit one line.
            Image(painter = painterResource(R.drawable.ic_location), contentDescription = null)
            Spacer(modifier = Modifier.width(5.dp))
            Text(
                text = activityVo.activityPlace,
                color = ThemeColors.textSecondary,
                fontSize = 12.sp,
                letterSpacing = 0.sp
            )
        }
        Spacer(modifier = Modifier.height(20.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only the exact string "1" selects the first icon; any other value, including null,
            // selects the second.
            Image(
                painter = painterResource(
                    if (activityVo.activityOrganizer == "1") R.drawable.ic_activity_guanfang
                    else R.drawable.ic_club_activity_
                ),
                contentDescription = null
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = activityVo.activityName,
                modifier = Modifier.weight(1f),
                color = ThemeColors.textPrimary,
                fontSize = 20.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = 0.sp,
                maxLines = 1
            )
            Spacer(modifier = Modifier.width(2.dp))
            // Unlike the other tap targets, this icon uses the plain clickable modifier and opens
            // the activity list with an empty string argument.
            Image(
                painter = painterResource(R.drawable.ic_rank_more),
                contentDescription = null,
                modifier = Modifier.clickable {
                    onNavigate(Pair(EasyNavDest.ActivityList, ""))
                }
            )
        }
        // If organizeList is null or not a JsonArray, the whole organizer strip and its indicator
        // are skipped.
        val jsonArray = activityVo.organizeList as? JsonArray
        if (jsonArray != null) {
            // Each JSON element becomes one entry, so the list size equals the JsonArray size; for
            // example 7 organizers give (7 + 2) / 3 = 3 pages, and an empty array gives 0 pages.
            val orgList = Gson().fromJson(jsonArray, Array<ActivityOrgVo>::class.java).toMutableList()
            // Three organizers per page, rounded up
            HorizontalPager(count = (orgList.size + 2) / 3, state = pagerState) { page ->
                renderPageRow(page, orgList, model, context)
            }
            // More than 3 entries means at least two pages, so the dots appear only when there is
            // something to swipe; 3 entries give one page and no indicator, 4 give two pages and
            // show it.
            if (jsonArray.size() > 3) {
                HorizontalPagerIndicator(
                    pagerState = pagerState,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(20.dp),
                    activeColor = ThemeColors.textPrimary,
                    inactiveColor = ThemeColors.textPrimary.copy(alpha = 0.3f),
                    indicatorWidth = 6.dp,
                    indicatorHeight = 4.dp,
                    spacing = 4.dp,
                    indicatorShape = RoundedCornerShape(4.dp)
                )
            }
        }
        Spacer(modifier = Modifier.height(20.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The button leads to the same detail page as the image and the time row, keyed by the
            // activity id.
            TextButton(
                onClick = {
                    onNavigate(Pair(EasyNavDest.ActivityDetailPage, activityVo.id.toString()))
                },
                modifier = Modifier
                    .background(ThemeColors.buttonBackground, RoundedCornerShape(4.dp))
                    .size(156.dp, 37.dp)
            ) {
                Text(text = "立即报名", color = Color.White)
            }
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = "~\u6ca1\u6709\u7406\u60f3\u5c40\uff0c\u6211\u7684\u7406\u60f3\u5c40\u6211\u505a\u4e3b~",
                modifier = Modifier.fillMaxWidth(1f),
                color = ThemeColors.textHint,
                fontSize = 12.sp,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Center,
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}

/**
 * Holds the full list only to decide which footer to draw after the last card.
 */
class ActivityListItemContent(val items: List<ActivityListItemVo>) {
    @Composable
    fun LazyItemScope.buildItemContent() {
        // With no activities the empty-state view fills the space on a black background.
        if (items.isEmpty()) {
            ErrorOrEmptyView(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black),
                image = R.mipmap.ic_activity_empty,
                text = R.string.no_activities
            )
        } else {
            // With at least one activity, a gap and the end-of-list row follow the last card.
            Spacer(modifier = Modifier.height(36.dp))
            NoMoreRow()
        }
        // This bottom gap is added in both cases, so the list always ends with the same padding.
        Spacer(modifier = Modifier.height(36.dp))
    }
}
