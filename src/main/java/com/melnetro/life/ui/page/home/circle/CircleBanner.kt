/*
 * Shows a horizontally paging banner of circle covers, each with its name in a translucent strip,
 * and reports the tapped circle's id through onZgSelected. The pager claims Int.MAX_VALUE pages,
 * starts in the middle and maps each page index onto the list by remainder, so the covers repeat
 * in both directions. A coroutine tied to the pager state advances one page every intervalMillis.
 * Page width comes from the screen width, so each cover takes roughly a third of the screen and
 * the padding fills the rest.
 */
package com.melnetro.life.ui.page.home.circle

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.melnetro.life.utils.clickable
import com.melnetro.netmodule.net.model.CircleBrief
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.ThemeColors

/**
 * 圈子页顶部轮播
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun CircleBanner(
    circles: List<CircleBrief> = emptyList(),
    intervalMillis: Long = 5000L,
    onZgSelected: (String) -> Unit,
) {
    // Starting at Int.MAX_VALUE / 2 (1073741823) leaves room to swipe backwards; with 3 circles,
    // 1073741823 % 3 is 0, so the first page shown is circles[0].
    val pagerState = rememberPagerState(
        initialPage = Int.MAX_VALUE / 2,
    )

    // A zero or negative interval turns auto-advance off entirely.
    if (intervalMillis > 0L) {
        // Keyed on pagerState and intervalMillis, so the loop restarts only when either changes,
        // not on every recomposition.
        LaunchedEffect(pagerState, intervalMillis) {
            launch {
                // The first wait comes before any scroll, so the initial page stays visible for a
                // full interval.
                delay(intervalMillis)
                while (true) {
                    // Reading currentPage each time means a manual swipe is kept, and auto-advance
                    // carries on from wherever the user left it.
                    pagerState.animateScrollToPage(pagerState.currentPage + 1)
                    delay(intervalMillis)
                }
            }
        }
    }
    // These sizes are whole dp values with integer division; for a 360 dp screen, mainWidth is
    // 360/3 - 16 - 1 = 103, totalContentWidth is 119 and remainingSpace is 241.
    val screenWidth = LocalConfiguration.current.screenWidthDp

    // 主要部分的宽度（三分之一区域）
    val mainWidth = screenWidth / 3 - 16 - 1

    // 内容区域总宽度（中间项 + 左侧padding）
    val totalContentWidth = mainWidth + 16

    // 剩余空间作为右侧padding
    val remainingSpace = screenWidth - totalContentWidth
    // Each page is screenWidth minus both paddings wide, which equals mainWidth (103 dp in that
    // example), so neighbouring covers stay visible 10 dp apart.
    HorizontalPager(
        modifier = Modifier
            .fillMaxWidth(),
        contentPadding = PaddingValues(
            start = 16.dp,
            end = remainingSpace.dp
        ),
        state = pagerState,
        reverseLayout = false,
        itemSpacing = 10.dp,
        count = Int.MAX_VALUE
    ) { index ->
        // 没有圈子时不绘制页面
        if (circles.isEmpty()) return@HorizontalPager
        // Remainder indexing turns any virtual page into a valid list position.
        val realIndex = index % circles.size
        val icon = circles[realIndex].coverUrl
        Box(
            modifier = Modifier
                .aspectRatio(510f / 700f)
                .clickable {
                    // This gives the same item as realIndex; ids of zero or below are ignored and
                    // no callback fires.
                    val id = circles[index % circles.size].id
                    if (id > 0) {
                        onZgSelected(id.toString())
                    }
                },
            contentAlignment = Alignment.TopStart
        ) {

            // FillBounds stretches the cover to exactly mainWidth at a 30:41 ratio, ignoring the
            // image's own proportions.
            AsyncImage(
                model = icon,
                modifier = Modifier
                    .background(color = ThemeColors.coverBackground())
                    .border(
                        width = 3.5.dp,
                        color = Color(0xFF4A3933).copy(alpha = 0.6f)
                    )
                    .width(mainWidth.dp)
                    .aspectRatio(30f / 41f),
                contentDescription = null,
                contentScale = ContentScale.FillBounds,
            )

            // 文字部分独立一个半透明框
            Box(
                modifier = Modifier
                    .width(mainWidth.dp)
                    .height(33.dp)
                    .blur(12.dp)
                    .align(alignment = Alignment.BottomStart)
                    .background(
                        color = Color(0xFF4A3933).copy(alpha = 0.6f),
                        RoundedCornerShape(
                            bottomStart = 4.dp,
                            bottomEnd = 4.dp
                        )
                    )
            ) {
                // The name is centred in the 33 dp strip, and the strip is pinned to the bottom of
                // the page box.
                Text(
                    modifier = Modifier
                        .width(mainWidth.dp)
                        .align(
                            alignment = Alignment.Center
                        ),
                    text = circles[realIndex].circleName,
                    color = Color.White,
                    fontWeight = FontWeight.Medium,
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center,
                    letterSpacing = 0.sp
                )
            }
        }
    }
}
