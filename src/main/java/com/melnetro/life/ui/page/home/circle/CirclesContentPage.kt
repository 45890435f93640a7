/*
 * Builds the scrollable content of one home circle tab with Jetpack Compose. CirclesContentPage
 * shows a spinner until a HomeCircleDetail arrives, then hands it to CurrentLazyColumn. That list
 * stacks fixed sections built from the detail, then optional ones, then a paged video feed.
 * CirclesNdRanks draws a media header with a gradient column below it, and HotTopicItem draws a
 * topic card. The file-level playerCache lets recompositions reuse an ExoPlayer for each raw video
 * resource instead of building a new one each time.
 */
package com.melnetro.life.ui.page.home.circle

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemsIndexed
import coil.compose.AsyncImage
import com.google.accompanist.pager.rememberPagerState
import com.google.android.exoplayer2.ExoPlayer
import com.melnetro.life.R
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.components.BulletScreenRow
import com.melnetro.life.ui.page.home.HomeCircleViewModel
import com.melnetro.life.ui.page.news.IgnoreOrReportView
import com.melnetro.life.ui.page.news.VideoNewsItem
import com.melnetro.life.ui.page.news.play.AndroidPlayerViewWithModifier
import com.melnetro.life.utils.initRePlayListener
import com.melnetro.life.utils.clickable
import com.melnetro.life.utils.createRawPlayer
import com.melnetro.netmodule.net.model.CircleFocusHomeDisplay
import com.melnetro.netmodule.net.model.HomeCircleDetail
import com.melnetro.netmodule.net.model.MediumVideoVo
import java.lang.ref.SoftReference
import unnamed.Logger
import unnamed.ThemeColors

/**
 * Shared by every CirclesNdRanks call and keyed "video_<resId>". SoftReference lets the garbage
 * collector reclaim an idle player, and a reclaimed entry reads back as null. The code in this
 * file only adds or replaces entries.
 */
val playerCache = mutableMapOf<String, SoftReference<ExoPlayer>>()

@Composable
fun CirclesContentPage(
    modifier: Modifier = Modifier,
    model: HomeCircleViewModel = hiltViewModel(),
    detail: HomeCircleDetail?,
    index: Int, lazyListState: LazyListState, onZgSelected: (Pair<EasyNavDest, String>) -> Unit,
) {

    Logger.log("CirclesContentPage...")
    // The spinner is returned alone, so no list, paging flow or player is created until the detail
    // is loaded.
    if (detail == null) {
        CircularProgressIndicator(color = Color.Black)
        return
    }
    CurrentLazyColumn(
        viewModel = model,
        modifier = modifier,
        homeData = detail,
        index = index,
        onZgSelected = onZgSelected,
        lazyListState = lazyListState,
        VideoNewsItem = { player, videoModel ->
            VideoNewsItem(
                exoPlayer = player, videoModel, onZgSelected
            )
        },
    )

}

/**
 * The spacing default of -320 matches the value CurrentLazyColumn picks when a circle has focus
 * entries.
 */
@Composable
fun CirclesNdRanks(
    spacing: Int = -320,
    title: String,
    videoRes: Int,
    header: @Composable () -> Unit,
    content: @Composable () -> Unit,
    footer: @Composable ColumnScope.() -> Unit,
) {
    val primary = MaterialTheme.colors.primary
    Column(
        verticalArrangement = Arrangement.spacedBy(spacing.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // An empty image url means the header plays the bundled video instead
        if (title.isEmpty()) {
            // The key depends only on the resource id, so two headers using the same raw video
            // share one player.
            val key = "video_$videoRes"
            // get() yields null both when the key was never stored and when the referent was
            // collected, so either case falls into the creation branch and overwrites the entry.
            val cached = playerCache[key]?.get()
            val player = if (cached == null) {
                Logger.log("新创建 player $key ")
                val created = videoRes.createRawPlayer(
                    LocalContext.current, true
                )
                playerCache[key] = SoftReference(created)
                created
            } else {
                Logger.log("缓存的 player $key ")
                cached
            }
            // This runs on every composition for both new and cached players, not only when a
            // player is created.
            player.initRePlayListener()
            AndroidPlayerViewWithModifier(
                enabled = false,
                Modifier
                    .fillMaxWidth()
                    .clickable { }, LocalContext.current, player
            )
        } else {
            AsyncImage(
                model = title,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            )
        }
        // The gradient runs from fully transparent primary at the top to opaque primary at the
        // bottom. The header, content and footer therefore fade out of the media above into the
        // page background.
        Column(
            modifier = Modifier
                .background(
                    Brush.verticalGradient(
                        listOf(
                            primary.copy(0f),
                            primary.copy(1f),
                        )
                    )
                )
        ) {
            header.invoke()

            Spacer(modifier = Modifier.height(28.dp))

            content.invoke()

            // Passing this gives footer the ColumnScope receiver, so it can use Column-only
            // modifiers such as weight or align.
            footer.invoke(this)
        }
    }

}


@Composable
fun CurrentLazyColumn(
    viewModel: HomeCircleViewModel,
    modifier: Modifier = Modifier,
    homeData: HomeCircleDetail,
    index: Int,
    onZgSelected: (Pair<EasyNavDest, String>) -> Unit,
    lazyListState: LazyListState, VideoNewsItem: @Composable (ExoPlayer, MediumVideoVo) -> Unit,
) {
    val context = LocalContext.current

    //通过collectAsLazyPagingItems收集流，视频获取图文列表itemList
    val circleId = homeData.id
    // Only the circle whose id is 1 is treated as the first circle. The flag is forwarded to the
    // news, hot topic, news list and activity sections.
    val isFirst = circleId == 1
    val pagerState = rememberPagerState()
    // A circle with no focus entries gets -120, and any other circle gets -320. For example, an
    // empty focusList yields -120 and a list with two entries yields -320.
    val spacing = if (homeData.focusList.isEmpty()) -120 else -320
    // The resulting LazyPagingItems feeds the last block of this list, so the video feed always
    // follows the static sections.
    val items = viewModel.getVideos(
        cateId = circleId,
    ).collectAsLazyPagingItems()


    // Item order is news, hot topic, circle news list if present, ad capsule if present,
    // activities, then one row per loaded video. Adding a section means choosing its place in this
    // sequence.
    LazyColumn(
        modifier = modifier.background(color = MaterialTheme.colors.primary),
        state = lazyListState,
    ) {
        item {
            NewsSection(
                spacing, homeData, isFirst, index, circleId, pagerState, onZgSelected
            )
        }

        item {
            HotTopicSection(
                homeData, isFirst, circleId, onZgSelected
            )
        }

        // When the list is empty, no item is emitted at all, rather than an empty row.
        if (homeData.circleNewsList.isNotEmpty()) item {
            renderNewsList(isFirst, homeData, onZgSelected)
        }

        // isNullOrEmpty treats a missing capsule URL and an empty one the same and skips the ad.
        if (!homeData.capsuleUrl.isNullOrEmpty()) {
            item {
                renderAdCapsule(homeData, onZgSelected)
            }
        }

        item {
            renderActivities(isFirst, homeData, onZgSelected)
        }

        // Paging can hand back null for an item that is not loaded yet, and such a slot renders
        // nothing.
        itemsIndexed(items) { _, it ->
            if (it != null) renderVideo(context, it, VideoNewsItem)
        }
    }
}


@Composable
fun HotTopicItem(
    isSelected: Boolean = false,
    display: CircleFocusHomeDisplay,
    onTopicClick: () -> Unit,
    onMoreClick: () -> Unit,
    onFocusSelected: (CircleFocusHomeDisplay) -> Unit,
) {
    // The selected flag switches every color below at once between a dark card and a white card,
    // so text and bullets stay readable on either background.
    val backgroundColor = if (isSelected) Color(0xFF2C2C2E) else Color.White
    val titleColor = if (isSelected) Color.White else ThemeColors.primaryText()
    val leadColor = if (isSelected) ThemeColors.darkSecondaryText() else ThemeColors.secondaryText()
    val bulletBackground = Color(if (isSelected) 0xFF49494A else 0xFFF4F4F4)
    val bulletTextColor = if (isSelected) Color.White else ThemeColors.primaryText()
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor, RoundedCornerShape(4.dp))
            .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 16.dp)
    ) {
        // The eight references name each child placed in this ConstraintLayout; a child added
        // without its own reference has no constraints.
        val (hotTopicTitle,
            hotTopicMore,
            focusPortraitUrl,
            focusTitle,
            focusLead,
            discussCount,
            discussBulletRow,
            discussBulletBottom) = createRefs()


        // Both the heading and the more-icon call onTopicClick, so either target opens the topic
        // list.
        Text(text = "热门话题推荐",
            modifier = Modifier
                .clickable {
                    onTopicClick.invoke()
                }
                .constrainAs(hotTopicTitle) {
                    start.linkTo(parent.start)
                },
            color = titleColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold)
        Image(
            painter = painterResource(id = R.drawable.ic_rank_more),
            contentDescription = null,
            modifier = Modifier
                .clickable {
                    onTopicClick.invoke()
                }
                .constrainAs(hotTopicMore) {
                    end.linkTo(parent.end)
                },
        )


        // The portrait, title and lead all report the same display through onFocusSelected, making
        // the whole focus block one tap target.
        AsyncImage(model = display.focusPortraitUrl,
            contentDescription = null,
            modifier = Modifier
                .clickable {
                    onFocusSelected.invoke(display)
                }
                .size(88.dp)
                .clip(RoundedCornerShape(4.dp))
                .constrainAs(focusPortraitUrl) {
                    top.linkTo(hotTopicTitle.bottom)
                })
        Text(text = display.focusTitle,
            modifier = Modifier
                .clickable {
                    onFocusSelected.invoke(display)
                }
                .padding(start = 12.dp)
                .requiredWidthIn(max = 96.dp)
                .constrainAs(focusTitle) {
                    top.linkTo(focusPortraitUrl.top)
                    start.linkTo(focusPortraitUrl.end)
                },
            color = titleColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.sp,
            maxLines = 1)

        Text(text = display.focusLead,
            modifier = Modifier
                .clickable {
                    onFocusSelected.invoke(display)
                }
                .padding(start = 12.dp, top = 5.dp, end = 90.dp)
                .constrainAs(focusLead) {
                    top.linkTo(focusTitle.bottom)
                    start.linkTo(focusPortraitUrl.end)
                },
            color = leadColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.sp,
            maxLines = 2)

        // The count is the size of userBasicList; three users give "3人正在讨论".
        Text(text = "${display.userBasicList.size}人正在讨论",
            modifier = Modifier
                .padding(start = 12.dp, top = 19.dp)
                .constrainAs(discussCount) {
                    top.linkTo(focusLead.bottom)
                    start.linkTo(focusPortraitUrl.end)
                },
            color = titleColor,
            fontSize = 11.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.sp,
            maxLines = 1)

        // The row sits below the 88dp portrait and may grow to at most 156dp. Its users and colors
        // come from HotTopicUserRow, so the bullets follow the selected palette.
        BulletScreenRow(
            Modifier
                .requiredHeightIn(max = 156.dp)
                .constrainAs(discussBulletRow) {
                    top.linkTo(focusPortraitUrl.bottom)
                }, 3,
        ) {
            HotTopicUserRow(display, bulletBackground, bulletTextColor).renderUsers()
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(discussBulletBottom) {
                    // This box is anchored below the lead text, the same anchor used by the
                    // discussion count.
                    top.linkTo(focusLead.bottom)
                }
        ) {
            // The menu's open flag lives only in this composition, so each card tracks its own
            // menu. Deleting closes the menu first, then reports through onMoreClick.
            val ignoreOrReportState = remember { mutableStateOf(false) }
            IgnoreOrReportView(expanded = ignoreOrReportState.value,
                onShow = {
                    ignoreOrReportState.value = true
                },
                onDismissRequest = {
                    ignoreOrReportState.value = false
                },
                onDelete = {
                    ignoreOrReportState.value = false
                    onMoreClick.invoke()
                })
        }
    }
}
