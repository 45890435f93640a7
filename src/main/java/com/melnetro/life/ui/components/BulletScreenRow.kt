/*
 * Lays out composable children in horizontal lanes and scrolls them sideways without stopping.
 * BulletScreenRow puts StagedGridView inside a horizontally scrollable Row and runs a loop that
 * moves the shared scroll state along. StagedGridView sends child i to column index i % columns,
 * places the children of one index left to right, and stacks the indices top to bottom with
 * 8-pixel gaps.
 */
package com.melnetro.life.ui.components

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.math.max
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 横向跑马灯
 */
@Composable
fun BulletScreenRow(
    modifier: Modifier = Modifier,
    columns: Int = 3,
    content: @Composable () -> Unit
) {
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    Row(
        modifier = modifier.horizontalScroll(scrollState),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        StagedGridView(
            modifier = Modifier,
            columns = columns,
            content = content
        )
    }
    // Keyed on scrollState, so the loop starts once for each remembered state; it runs in the
    // composition's coroutine scope.
    LaunchedEffect(scrollState) {
        // Scroll one pixel every 10 ms, jumping back to the start near the end
        coroutineScope.launch {
            delay(10)
            while (true) {
                // With a maxValue of 500, the loop jumps back to 0 on the tick after the value
                // reaches 490. When the content fits the viewport, maxValue is 0, so this branch
                // runs on every tick.
                if (scrollState.value >= scrollState.maxValue - 10) {
                    scrollState.scrollTo(0)
                } else {
                    scrollState.scrollBy(1f)
                }
                delay(10)
            }
        }
    }
}

@Composable
fun StagedGridView(
    columns: Int = 3,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Layout(
        modifier = modifier,
        content = content,
        measurePolicy = object : MeasurePolicy {
            override fun MeasureScope.measure(
                measurables: List<Measurable>,
                constraints: Constraints,
            ): MeasureResult {
                // Track each column's width and max height
                val totalHeight = IntArray(columns)
                val totalWidth = IntArray(columns)
                // Each child is measured with the parent's full constraints; with 3 columns,
                // children 0, 3 and 6 share column index 0.
                val placeables = measurables.mapIndexed { index, measurable ->
                    val placeable = measurable.measure(constraints)
                    val columnIndex = index % columns
                    totalWidth[columnIndex] = totalWidth[columnIndex] + placeable.width
                    totalHeight[columnIndex] =
                        max(totalHeight[columnIndex], placeable.height)
                    placeable
                }
                // The width is the largest summed width of any column index.
                val width = totalWidth.maxOrNull() ?: constraints.minWidth
                // Column heights of 40, 30 and 50 give 120 plus two 8-pixel gaps, which is 136.
                val height = totalHeight.sum() + 8 * (columns - 1)
                val yPositions = IntArray(columns) { 0 }

                // Set the vertical position of each column
                (1 until columns).forEach { col ->
                    yPositions[col] = totalHeight[col - 1] + yPositions[col - 1] + 8
                }
                val xPositions = IntArray(columns) { 0 }
                return layout(width, height) {
                    placeables.forEachIndexed { index, placeable ->
                        val columnIndex = index % columns
                        placeable.placeRelative(
                            x = xPositions[columnIndex],
                            y = yPositions[columnIndex]
                        )
                        // This is a running x offset, so the next child with the same index lands
                        // directly to the right.
                        xPositions[columnIndex] += placeable.width
                    }
                }
            }
        }
    )
}
