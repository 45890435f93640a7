/*
 * Builds three page scaffolds in Compose that differ in what scrolls and where the top bar sits.
 * ColumnPage stacks a status-bar-height spacer, the top bar and a scrolling column, so the bar
 * stays fixed above the content. ImmersePage and LazyImmersePage place a scrolling body inside a
 * Box and draw the top bar afterwards, so the bar floats over an image header that scrolls away.
 * Callers may pass their own scroll or list state to follow the scroll position, for example to
 * change the bar as the header leaves.
 */
package com.melnetro.life.ui.components

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import unnamed.ThemeColors

@Composable
fun ColumnPage(
    modifier: Modifier = Modifier
        .fillMaxSize()
        .background(ThemeColors.background()),
    topBar: @Composable () -> Unit,
    content: @Composable (ColumnScope.() -> Unit)
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 填充状态栏高度
        Spacer(
            Modifier
                .windowInsetsTopHeight(WindowInsets.statusBars)
        )
        // The bar is outside the inner scrolling Column, so it keeps its place while only the
        // content moves.
        topBar()

        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()).fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            content()
            // This trailing gap goes after the caller's content, so the last item never sits flush
            // against the bottom when fully scrolled.
            Spacer(Modifier.height(30.dp))
        }
    }
}

/**
 * Unlike ColumnPage, no status-bar spacer is added, so the header starts at the very top of the
 * Box.
 */
@Composable
fun ImmersePage(
    state: ScrollState = rememberScrollState(),
    modifier: Modifier = Modifier
        .fillMaxSize()
        .background(Color(0xFFF5F5F5)),
    topBar: @Composable () -> Unit,
    topImage: @Composable () -> Unit,
    topInfo: @Composable () -> Unit,
    spacing: Int = 0,
    topExtra: @Composable (ColumnScope.() -> Unit)? = null,
    content: @Composable (ColumnScope.() -> Unit)
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(state),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The spacing applies only between the header pieces, and the content below gets no
            // gap from it. With spacing = 8, there are 8.dp between topImage and topInfo, and 8.dp
            // again before topExtra when it is given.
            Column(
                verticalArrangement = Arrangement.spacedBy(spacing.dp),
                horizontalAlignment = Alignment.Start
            ) {
                topImage()
                topInfo()
                // When topExtra is null, nothing is added here, so only two children are spaced.
                topExtra?.invoke(this)
            }

            content()
        }

        // The bar is drawn last in the Box, so it paints over the scrolling column's top edge
        // instead of pushing it down.
        topBar()
    }
}

@Composable
fun LazyImmersePage(
    spacing: Dp = 0.dp,
    state: LazyListState = rememberLazyListState(),
    modifier: Modifier = Modifier
        .fillMaxSize()
        .background(Color(0xFFF5F5F5)),
    topBar: @Composable () -> Unit,
    topImage: @Composable () -> Unit,
    topInfo: @Composable () -> Unit,
    itemSpacing: Int = 0,
    content: LazyListScope.() -> Unit
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize(),
            state = state,
            verticalArrangement = Arrangement.spacedBy(spacing)
        ) {
            // The image and info share one item, so they scroll away together as index 0 of the
            // list state, and itemSpacing spaces only the two of them.
            item {
                Column(
                    verticalArrangement = Arrangement.spacedBy(itemSpacing.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    topImage()
                    topInfo()
                }
            }
            content()
        }
        // The bar is drawn after the LazyColumn, so it overlays the list as in ImmersePage.
        topBar()
    }
}
