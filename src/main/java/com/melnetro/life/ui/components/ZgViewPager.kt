/*
 * Builds a tabbed pager as a column: an optional header, then a tab strip, then a horizontal pager
 * that fills the remaining height. One PagerState is shared between the caller's tab row and
 * ZgHorizontalPager, so both are driven by the same state. Each page index is logged and then
 * passed to the caller's content.
 */
package com.melnetro.life.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import unnamed.Logger

/**
 * Lays the tabs out in a full-width row on the onPrimary background, spread with SpaceBetween so
 * the first and last tabs sit at the edges.
 */
@Composable
fun TopViewForTabs(
    modifier: Modifier = Modifier,
    CategoryTabs: @Composable RowScope.() -> Unit,
) {
    Row(
        modifier = modifier.background(MaterialTheme.colors.onPrimary).fillMaxWidth()
            .wrapContentHeight(Alignment.Top),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        CategoryTabs()
    }
}

/**
 * 一个包含tab导航栏的Pager, 使用时需要提供tabRowView和内容页面内容
 *
 * */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun ZgViewPager(
    pageCount: Int,
    state: PagerState,
    modifier: Modifier = Modifier,
    header: @Composable () -> Unit = { },   //上部的标题，比如搜索下拉框，搜索框，等
    tabRowView: @Composable RowScope.(PagerState) -> Unit,  //这里用于添加各个内容的切换TAB
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    content: @Composable (Int) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        header()
        // TopViewForTabs provides the RowScope that tabRowView needs, so the tab composable can
        // use row-only modifiers such as weight.
        TopViewForTabs {
            tabRowView(state)
        }
        // weight(1f) gives the pager all the height left after the header and tabs; the caller's
        // modifier goes on the Column, not on the pager.
        ZgHorizontalPager(
            state = state,
            pageCount = pageCount,
            modifier = Modifier.weight(1f).fillMaxWidth(),
            verticalAlignment = verticalAlignment
        ) { page ->
            Logger.log("ZgHorizontalPager page:" + page)
            // Only the page index is passed, so content must look up whatever it shows for that
            // page.
            content(page)
        }
    }
}
