/*
 * Draws Material tab rows whose labels come either from string resource ids with a caller-supplied
 * click handler, or from plain strings driven by an accompanist PagerState. Both rows build the
 * same indicator: a 2dp line two fifths as wide as the selected tab, centered under it and
 * animated in width and position over 250 ms. Labels come from the two text helpers, which give
 * the selected tab semibold text_color_333 and the others text_un_select, except that in circle
 * mode a selected label turns white while the first page is current. The two top-level lambdas
 * with no parameters render nothing.
 */
package com.melnetro.life.ui.components

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.PagerState
import com.melnetro.life.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

val tabRowFirstLambda: @Composable () -> Unit = {

}

val tabRowSecondLambda: @Composable () -> Unit = {

}

/**
 * Tab label at 15sp on one line, filling the tab height. The color depends on index rather than on
 * the tab's own position: with circle set, index 0 gives white when selected and text_un_select
 * otherwise, while any other index, or circle off, gives text_color_333 when selected.
 * ZgTabRowByResIds passes its current page as index, so in circle mode the selected label is white
 * only while page 0 is current.
 */
@Composable
fun circleTabTextByIndex(
    index: Int,
    text: String,
    isSelected: Boolean = false,
    circle: Boolean = false,
    modifier: Modifier = Modifier
) {
    val selectColor =
        if (circle) {
            if (index == 0) {
                if (isSelected) {
                    Color.White
                } else {
                    colorResource(R.color.text_un_select)
                }
            } else {
                colorResource(if (isSelected) R.color.text_color_333 else R.color.text_un_select)
            }
        } else {
            colorResource(if (isSelected) R.color.text_color_333 else R.color.text_un_select)
        }

    Text(
        text = text,
        fontSize = 15.sp,
        fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal,
        color = selectColor,
        letterSpacing = 0.sp,
        maxLines = 1,
        textAlign = TextAlign.Center,
        modifier = modifier.fillMaxHeight()
    )
}

/**
 * Same color rule as circleTabTextByIndex at 16sp with an ellipsis on overflow, but the white case
 * is keyed on pagerState.currentPage being 0, whatever position this tab has.
 */
@Composable
fun circleTabTextByPager(
    pagerState: PagerState,
    text: String,
    isSelected: Boolean = false,
    circle: Boolean = false,
    modifier: Modifier = Modifier
) {
    val selectColor = if (circle) {
        if (pagerState.currentPage == 0) {
            if (isSelected) {
                Color.White
            } else {
                colorResource(R.color.text_un_select)
            }
        } else {
            colorResource(if (isSelected) R.color.text_color_333 else R.color.text_un_select)
        }
    } else {
        colorResource(if (isSelected) R.color.text_color_333 else R.color.text_un_select)
    }

    Text(
        text = text,
        fontSize = 16.sp,
        fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal,
        color = selectColor,
        letterSpacing = 0.sp,
        textAlign = TextAlign.Center,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        modifier = modifier.fillMaxHeight()
    )
}

/**
 * The caller owns the selection here: currentPage picks the selected tab and indicator, and a tap
 * only reports its index through onClick, so the row changes only when a new currentPage is passed
 * in. currentPage must be a valid index into stringResList because the indicator reads
 * tabPositions[currentPage]. The default modifier gives an onPrimary background and a 32dp height,
 * and passing any modifier replaces both.
 */
@Composable
fun ZgTabRowByResIds(
    currentPage: Int,
    stringResList: List<Int>,
    circle: Boolean = false,
    modifier: Modifier =
        Modifier
            .background(MaterialTheme.colors.onPrimary)
            .height(32.dp),
    backgroundColor: Color = Color.White,
    onClick: suspend CoroutineScope.(index: Int) -> Unit,
) {
    // Remembered across recompositions and cancelled when the row leaves composition, which also
    // cancels any click handler still running in it.
    val coroutineScope = rememberCoroutineScope()
    // The indicator is aligned bottom-start and moved by an x offset, and divider = {} leaves out
    // the default line under the row.
    TabRow(
        selectedTabIndex = currentPage,
        modifier = modifier,
        indicator = { tabPositions ->
            // 设置滑动下标
            val currentTabPosition = tabPositions[currentPage]
            val indicatorWidth = (currentTabPosition.width.times(2).div(5)).let {
                // The target width is two fifths of the selected tab's width, so an 80dp tab gives
                // 32dp. animateDpAsState eases toward each new target instead of jumping.
                animateDpAsState(
                    it,
                    tween(250, easing = FastOutSlowInEasing)
                ).value
            }

            val indicatorOffset =
                (
                    currentTabPosition.left.plus(
                        currentTabPosition.width.div(
                            2
                        )
                    ).minus(indicatorWidth.div(2))
                    ).let {
                    // Centers the indicator: tab left plus half the tab width minus half the
                    // animated indicator width, so left 100dp, width 80dp and indicator 32dp give
                    // 100 + 40 - 16 = 124dp. Because the animated width feeds in, this target
                    // keeps shifting while the width is still animating.
                    animateDpAsState(
                        it,
                        tween(250, easing = FastOutSlowInEasing)
                    ).value
                }

            TabRowDefaults.Indicator(
                color = MaterialTheme.colors.onBackground,
                modifier =
                    Modifier
                        .wrapContentSize(Alignment.BottomStart)
                        .offset(x = indicatorOffset, 0.dp)
                        .width(indicatorWidth),
                height = 2.dp,
            )
        },
        divider = {},
        tabs = {
            stringResList.forEachIndexed { index, it ->
                Tab(
                    selected = currentPage == index,
                    onClick = {
                        coroutineScope.launch {
                            // The launched coroutine is passed as the receiver, so the handler can
                            // call suspend functions such as pager scrolls inside the row's scope.
                            onClick.invoke(this, index)
                        }
                    },
                    text = {
                        circleTabTextByIndex(
                            index = currentPage,
                            text = stringResource(it),
                            isSelected = currentPage == index,
                            circle = circle,
                        )
                    },
                    selectedContentColor = backgroundColor,
                    modifier = Modifier.background(backgroundColor),
                )
            }
        },
    )
}

/**
 * Selection and indicator follow pagerState.currentPage, and a tap animates the pager to that
 * page, so no click callback is needed. stringResList holds display strings, not resource ids. The
 * pager's current page must stay below the list size, since the indicator indexes tabPositions
 * with it.
 */
@Composable
fun ZgTabRowByPager(
    pagerState: PagerState,
    stringResList: List<String>,
    circle: Boolean = false,
    modifier: Modifier =
        Modifier
            .background(MaterialTheme.colors.onPrimary)
            .height(32.dp),
    backgroundColor: Color = Color.White
) {
    val coroutineScope = rememberCoroutineScope()
    // The first tab gets backgroundColor as its content color and the others get white, while the
    // labels keep the explicit text color chosen in circleTabTextByPager.
    TabRow(
        selectedTabIndex = pagerState.currentPage,
        modifier = modifier,
        indicator = { tabPositions ->
            // 设置滑动下标
            val currentTabPosition = tabPositions[pagerState.currentPage]
            val indicatorWidth = (currentTabPosition.width.times(2).div(5)).let {
                animateDpAsState(
                    it,
                    tween(250, easing = FastOutSlowInEasing)
                ).value
            }

            val indicatorOffset =
                (
                    currentTabPosition.left.plus(
                        currentTabPosition.width.div(
                            2
                        )
                    ).minus(indicatorWidth.div(2))
                    ).let {
                    animateDpAsState(
                        it,
                        tween(250, easing = FastOutSlowInEasing)
                    ).value
                }

            TabRowDefaults.Indicator(
                color = MaterialTheme.colors.onBackground,
                modifier =
                    Modifier
                        .wrapContentSize(Alignment.BottomStart)
                        .offset(x = indicatorOffset, 0.dp)
                        .width(indicatorWidth),
                height = 2.dp
            )
        },
        divider = {},
        tabs = {
            stringResList.forEachIndexed { index, it ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = {
                        coroutineScope.launch {
                            // The scroll runs in the row's scope, and the selected tab and
                            // indicator update once pagerState.currentPage changes.
                            pagerState.animateScrollToPage(index)
                        }
                    },
                    text = {
                        circleTabTextByPager(
                            pagerState = pagerState,
                            text = it,
                            isSelected = pagerState.currentPage == index,
                            circle = circle,
                        )
                    },
                    selectedContentColor = if (index == 0) backgroundColor else Color.White,
                    unselectedContentColor = if (index == 0) backgroundColor else Color.White,
                    modifier = Modifier.background(backgroundColor)
                )
            }
        }
    )
}
