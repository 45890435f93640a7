/*
 * Shows a horizontal pager of club cards, one page per entry in hotList, each with a header and a
 * fixed list of ranked clubs. The pager's content padding is recomputed from state.currentPage, so
 * a neighbouring page peeks in from the right or, on the last page, from the left. An entry's
 * communityType picks the card's title, background and header icon. Both the header and the club
 * rows report clicks through onZgSelected as a destination paired with a string argument.
 */
package com.melnetro.life.ui.page.club

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.melnetro.life.R
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.components.boxWithDrawableBg
import com.melnetro.life.ui.page.follow.TitleIconNdMore
import com.melnetro.life.utils.clickable
import com.melnetro.netmodule.net.model.CircleCommunityListVO
import com.melnetro.netmodule.net.model.Community
import unnamed.AppTheme
import unnamed.ThemeColors

/**
 * 热门社团轮播
 * */
@Composable
fun HotClubsViewPager(
    hotList: List<CircleCommunityListVO>,
    state: PagerState = rememberPagerState(),
    onZgSelected: (Pair<EasyNavDest, String>) -> Unit,
) {
    // With an empty list, hotList.size - 1 is -1, so isLast is false; the size check below handles
    // that case first.
    val isFirst = state.currentPage == 0
    val isLast = state.currentPage == hotList.size - 1

    // Example with 3 pages: page 0 or 1 gives start 16dp and end 90dp, so the next card peeks on
    // the right; page 2 gives start 90dp and end 16dp, so the previous card peeks on the left.
    // With 0 or 1 page, both sides get 16dp.
    val contentPadding = when {
        hotList.size <= 1 -> {
            PaddingValues(horizontal = 16.dp, vertical = 0.dp)
        }

        // Once the list has more than one page, the first page can never be the last, so this
        // branch holds on every page except the last.
        isFirst || !isLast -> {
            PaddingValues(start = 16.dp, top = 0.dp, end = 90.dp, bottom = 0.dp)
        }

        else -> {
            PaddingValues(start = 90.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
        }
    }

    HorizontalPager(
        count = hotList.size,
        modifier = Modifier.fillMaxWidth(),
        state = state,
        reverseLayout = false,
        itemSpacing = 20.dp,
        contentPadding = contentPadding,
    ) { page ->

        val item = hotList[page]

        // Only communityType 0 counts as hot; any other value, including unknown ones, gets the
        // nearby title, and the two lines below use the same test for the background and icon.
        val title = if (item.communityType == 0) "热门社团" else "附近社团"

        val resId = if (item.communityType == 0) R.mipmap.remen_beijing_two else R.mipmap.fujin_beijing

        val iconId = if (item.communityType == 0) R.drawable.ic_club_hot else R.drawable.ic_club_nearby

        // 创建背景并为其创建一些装饰
        boxWithDrawableBg(resId) {

            // 设置Column以显示项目
            Column(modifier = Modifier.fillMaxWidth()) {

                // 定义标题部分
                TitleIconNdMore(
                    title,
                    iconId,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, top = 20.dp, bottom = 16.dp)
                        .clickable {
                            // The header leads to the club list and passes an empty string as its
                            // argument.
                            onZgSelected(EasyNavDest.ClubList to "")
                        }
                )

                // The list is cut to exactly three rows, or padded to three with blank Community
                // entries when it has one or two items, so every card has the same height. An
                // empty list gives no rows, leaving only the header and the bottom spacer.
                val clubList = if (item.communityList.size >= 3) {
                    item.communityList.take(3)
                } else if (item.communityList.size == 1) {
                    item.communityList.toMutableList().apply {
                        add(Community("", "", 0))
                        add(Community("", "", 0))
                    }
                } else if (item.communityList.size == 2) {
                    item.communityList.toMutableList().apply {
                        add(Community("", "", 0))
                    }
                } else {
                    listOf()
                }

                // clubList never holds more than three items, so index % 3 is the same as index,
                // and each row gets a distinct rank badge.
                clubList.forEachIndexed { index, community ->
                    val img = when (index % 3) {
                        0 -> R.drawable.ic_club_rank_1
                        1 -> R.drawable.ic_club_rank_2
                        else -> R.drawable.ic_club_rank_3
                    }

                    // A row whose community id is 0 ignores clicks; any other id opens that club's
                    // info page with the id as a string.
                    Row(modifier = Modifier
                        .padding(start = 16.dp)
                        .clickable { if (community.id != 0) onZgSelected(EasyNavDest.ClubInfo to community.id.toString()) },
                        verticalAlignment = Alignment.CenterVertically) {
                        // The rank badge is drawn after the portrait with top-start alignment, so
                        // it sits over the portrait's top-left corner.
                        Box(contentAlignment = Alignment.TopStart) {
                            AsyncImage(
                                model = community.communityPortraitUrl,
                                contentDescription = null,
                                modifier = Modifier
                                    .size(48.dp)
                                    .background(ThemeColors.placeholderColor(), RoundedCornerShape(4.dp))
                            )
                            Image(
                                painter = painterResource(
                                    img
                                ), contentDescription = "rankIcon"
                            )
                        }
                        Column(modifier = Modifier.padding(horizontal = 12.dp, vertical = 7.dp)) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Text(
                                    community.communityName, modifier = Modifier.padding(end = 6.dp),
                                    color = AppTheme.colors.textColor,
                                    fontSize = 14.sp,
                                    letterSpacing = 0.sp,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                            }
                        }
                    }
                    // The 16dp gap goes only between rows; the 20dp spacer after the loop closes
                    // the card.
                    if (index != clubList.size - 1) {
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }

                Spacer(modifier = Modifier.height(20.dp))

            }
        }
    }
}
