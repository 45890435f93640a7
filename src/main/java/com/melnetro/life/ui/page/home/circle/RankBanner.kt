/*
 * Renders a horizontally paged carousel of ranking cards, one page per RankFocusList entry, each
 * showing the ranking's name and up to its first three items. RankBannerWithViewPager picks dark
 * or light artwork from isDark, derives the pager padding from the current page, and hands each
 * page index to RankItemView. RankItemView builds web page URLs through WebUrls for the "more"
 * icon and for each item row. It logs each URL and passes the encoded URL, paired with
 * EasyNavDest.WebViewPage, to onZgSelected, so the caller performs the navigation.
 */
package com.melnetro.life.ui.page.home.circle

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.melnetro.life.R
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.page.webview.encodeUrl
import com.melnetro.life.utils.clickable
import com.melnetro.netmodule.net.model.RankFocusList
import com.melnetro.netmodule.net.model.getRankingListName

import unnamed.AppTheme
import unnamed.Dimens
import unnamed.Logger
import unnamed.WebUrls

@OptIn(ExperimentalPagerApi::class)
@Composable
fun RankBannerWithViewPager(
    isDark: Boolean,
    rankType: Int = 1,
    hotList: List<RankFocusList>,
    state: PagerState = rememberPagerState(),
    onZgSelected: (Pair<EasyNavDest, String>) -> Unit
) {
    // Each resource has a dark and a light variant, chosen once per composition from isDark and
    // shared by every page.
    val titleIcon = if (isDark) R.mipmap.ic_text_hot else R.mipmap.ic_text_hot_2
    val moreIcon = if (isDark) R.drawable.ic_rank_more_w else R.drawable.ic_rank_more
    val bgIcon = if (isDark) R.drawable.black_bangdan_bg2 else R.drawable.white_bangdan_bg2
    // With zero or one entry both sides get 16dp. Otherwise the 90dp side is on the end, so the
    // next card peeks in, except on the last page, where it moves to the start so the previous
    // card shows. Example with 3 entries: page 0 or 1 gives start 16 and end 90, and page 2 gives
    // start 90 and end 16.
    val contentPadding = if (hotList.size <= 1) {
        PaddingValues(horizontal = 16.dp)
    } else {
        val start = state.currentPage == 0
        val end = state.currentPage == hotList.size - 1
        if (start || !end) {
            PaddingValues(start = 16.dp, end = 90.dp)
        } else {
            PaddingValues(start = 90.dp, end = 16.dp)
        }
    }
    // The page count equals hotList.size, so every page index the lambda receives is a valid index
    // into hotList.
    HorizontalPager(
        count = hotList.size,
        modifier = Modifier.fillMaxWidth(),
        state = state,
        itemSpacing = 20.dp,
        contentPadding = contentPadding
    ) {
        Box(
            modifier = Modifier
                .aspectRatio(1.5f)
                .background(
                    color = MaterialTheme.colors.onSecondary,
                    shape = RoundedCornerShape(Dimens.cornerRadius())
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // The background is drawn first so that RankItemView, composed later in the same Box,
            // is drawn on top of it.
            Image(painter = painterResource(id = bgIcon), contentDescription = null)
            // Passing Modifier.matchParentSize replaces RankItemView's default modifier chain, so
            // that chain's border, padding and fixed width do not apply here. The content takes
            // the card's size.
            RankItemView(
                rankType,
                Modifier.matchParentSize(),
                hotList,
                it,
                titleIcon,
                moreIcon,
                onZgSelected
            )
        }
    }
}

// 排行榜view
@Composable
private fun RankItemView(
    rankType: Int,
    modifier: Modifier = Modifier
        .border(1.dp, color = Color.Red)
        .padding(start = 16.dp, top = 24.dp, end = 4.dp, bottom = 0.dp)
        .width(270.dp)
        .wrapContentHeight()
        .background(
            color = MaterialTheme.colors.onSecondary,
            shape = RoundedCornerShape(Dimens.cornerRadius())
        ),
    list: List<RankFocusList>,
    index: Int,
    titleIcon: Int,
    moreIcon: Int,
    onZgSelected: (Pair<EasyNavDest, String>) -> Unit
) {
    Column(modifier = modifier) {
        // Indexing throws if index is outside list; RankBannerWithViewPager only passes pager
        // indices below list.size.
        val rankFocusList = list[index]
        Row(
            modifier = Modifier.padding(
                start = 20.dp,
                top = 24.dp,
                end = 20.dp,
                bottom = 20.dp
            )
        ) {
            Text(
                text = rankFocusList.focusType.getRankingListName(),
                color = AppTheme.colors.primaryText,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Image(painter = painterResource(id = titleIcon), contentDescription = null)
            // The weighted zero-height spacer takes the leftover row width, which pushes the
            // "more" icon to the right edge.
            Spacer(
                modifier = Modifier
                    .height(0.dp)
                    .weight(1.0f)
            )
            Image(
                painter = painterResource(id = moreIcon),
                contentDescription = null,
                Modifier.clickable {
                    // The detail URL depends on both the banner's rankType and this card's
                    // focusType, and it is encoded before it goes into the navigation pair.
                    val rankingListDetail = WebUrls.rankList(rankType, rankFocusList.focusType)
                    Logger.log("Recommended_List  H5 url:$rankingListDetail")
                    onZgSelected.invoke(EasyNavDest.WebViewPage to rankingListDetail.encodeUrl())
                }
            )
        }
        // At most three items are shown. Because of take(3), position is only 0, 1 or 2, so
        // position % 3 maps each row to its own medal icon.
        rankFocusList.focusList.take(3).forEachIndexed { position, item ->
            val ranIcon = when (position % 3) {
                0 -> R.drawable.ic_rank_n1
                1 -> R.drawable.ic_rank_n2
                else -> R.drawable.ic_rank_n3
            }
            Row(
                modifier = Modifier
                    .padding(horizontal = 20.dp, vertical = 0.dp)
                    .clickable(false) {
                        val boardDetailUrl = WebUrls.boardDetail(item.id)
                        Logger.log("Board_Detail H5 url:$boardDetailUrl")
                        onZgSelected.invoke(EasyNavDest.WebViewPage to boardDetailUrl.encodeUrl())
                    }
            ) {
                Image(painter = painterResource(id = ranIcon), contentDescription = null)
                Text(
                    text = item.focusTitle,
                    modifier = Modifier.weight(1F),
                    color = AppTheme.colors.primaryText,
                    fontSize = 15.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            // The check uses the full focusList size, not the number of rows shown. With 3 items,
            // position 2 is last and gets no spacer. With 5 items, position 2 is not the last
            // index, so a 16dp spacer still follows the third row.
            if (position != rankFocusList.focusList.size - 1) {
                Spacer(Modifier.height(16.dp))
            }
        }
    }
}
