/*
 * Draws a video information screen as a callable Compose object: a fixed 104 dp white header
 * holding a search prompt, a tab row and dividers, above a two-page horizontal pager. The tab row
 * and the pager share one PagerState held in a Ref.ObjectRef. Tapping a tab launches an animated
 * page scroll, and the pager's current page in turn marks which tab is selected. A nested scroll
 * connection on the outer box tracks a header offset while passing every scroll delta on
 * untouched.
 */
package com.melnetro.life.ui.page.news

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.melnetro.life.R
import com.melnetro.life.ui.components.ZgTabRow
import com.melnetro.netmodule.net.model.CommentVo
import com.melnetro.netmodule.net.model.VideoDetailVO
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import unnamed.ThemeColors

/**
 * The PagerState is read through the holder's element at each use, so the tab row and the pager
 * always work on the same instance.
 */
class VideoInfoContent(
    private val pagerState: Ref.ObjectRef<PagerState>,
    private val comments: List<CommentVo>?,
    private val detail: VideoDetailVO,

) {

    @OptIn(ExperimentalPagerApi::class)
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // This must match the pager's top padding below; if they differ, the pager overlaps the
        // header or leaves a gap.
        val headerHeight = 104.dp
        // Converts the 42 dp tab row height to pixels for the clamp range. At density 2.75 this is
        // 115.5, rounded to 116, giving 116f.
        val headerHeightPx = with(LocalDensity.current) {
            42.dp.roundToPx().toFloat()
        }

        // The offset is remembered across recompositions. It starts at 0 and can only fall as low
        // as -headerHeightPx.
        val headerOffsetPx = remember { mutableStateOf(0f) }
        // Accumulates vertical pre-scroll deltas, clamped to the tab row height, without consuming them
        val nestedScrollConnection = remember {
            object : NestedScrollConnection {
                override fun onPreScroll(
                    available: Offset,
                    source: NestedScrollSource
                ): Offset {
                    val delta = available.y
                    val newOffset = headerOffsetPx.value + delta
                    // Upward drags give negative deltas. From 0, a delta of -50 gives -50; a
                    // further -80 gives -130, which clamps to -116 at 116 px. A later +30 brings
                    // it back to -86.
                    headerOffsetPx.value = newOffset.coerceIn(-headerHeightPx, 0f)
                    // Returning zero leaves the whole delta to the pager's own scrolling content.
                    return Offset.Zero
                }
            }
        }
        Box(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .nestedScroll(nestedScrollConnection),
            contentAlignment = Alignment.TopStart
        ) {

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(headerHeight)
                    .background(Color.White),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,

                ) {
                // The outer padding sets the grey pill's margins inside the header, and the inner
                // vertical padding sets its height around the icon and text.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 23.dp, vertical = 12.dp)
                        .background(color = Color(0xFFEEEEEE), shape = RoundedCornerShape(8.dp))
                        .padding(vertical = 7.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Image(
                        painter = painterResource(id = R.drawable.ic_souyisou),
                        contentDescription = null
                    )

                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = "搜一搜视频中的好物",
                        fontSize = 13.sp,
                        color = ThemeColors.textColor(),
                        letterSpacing = 0.sp
                    )

                }


                Divider(modifier = Modifier.fillMaxWidth(), color = ThemeColors.dividerColor())

                // A coroutine scope is needed because animateScrollToPage suspends while
                // onSelected is a plain callback.
                val coroutineScope = rememberCoroutineScope()
                // Reading currentPage here makes the selected tab follow swipes as well as taps.
                ZgTabRow(
                    selectedIndex = pagerState.element.currentPage,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp)
                        .height(42.dp),
                    onSelected = { index ->
                        coroutineScope.launch {
                            pagerState.element.animateScrollToPage(index)
                        }
                    }
                )

                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = ThemeColors.dividerColor()
                )
            }

            // Page 1 shows the comments and every other page shows the video detail.
            HorizontalPager(
                count = 2,
                modifier = Modifier
                    .padding(top = 104.dp),
                state = pagerState.element
            ) { page ->
                if (page == 1) {
                    // The qualifier reaches the class's comments property from inside the pager's
                    // content scope. When comments is null, page 1 composes nothing.
                    this@VideoInfoContent.comments?.let { renderCommentTab(it) }
                } else {
                    renderVideoDetailsPage(detail)
                }
            }

        }
    }
}
