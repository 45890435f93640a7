/*
 * Implements a generic drag wheel: one Animatable holds the drag offset in pixels, the current
 * value's list index is the anchor, and every row's position comes from both. On release the
 * offset is rounded to whole rows, animated there, turned into a new index for onValueChange and
 * reset to zero, so the caller's new value becomes the next anchor.
 */
package com.melnetro.widget.picker

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * A wheel of three rows: the chosen value between two dividers, its neighbours above and below.
 * Dragging moves the wheel; on release it settles on the nearest row and reports that value.
 */
@Composable
fun <T> ListItemPicker(
    modifier: Modifier = Modifier,
    formatter: (T) -> String = { it.toString() },
    value: T,
    onValueChange: (T) -> Unit,
    color: Color = MaterialTheme.colors.primary,
    list: List<T>,
    style: TextStyle = LocalTextStyle.current,
) {
    val itemHeight = 36.dp
    val itemHeightPx = with(LocalDensity.current) { itemHeight.toPx() }
    val scope = rememberCoroutineScope()
    val offset = remember { Animatable(0f) }
    // A value missing from the list anchors on the first entry.
    val index = list.indexOf(value).coerceAtLeast(0)
    // Dragging down (positive offset) brings earlier entries to the middle row.
    val bounds = -(list.lastIndex - index) * itemHeightPx..index * itemHeightPx

    // Drags are clamped to bounds: five entries, index 1 and 36px rows give -108..36, so the first
    // and last entries can reach the middle row but go no further. A release at 50px rounds to 1
    // step, settles at 36px and reports list[0].
    Box(
        modifier = modifier
            .height(itemHeight * 3)
            .clipToBounds()
            .draggable(
                orientation = Orientation.Vertical,
                state = rememberDraggableState { delta ->
                    scope.launch { offset.snapTo((offset.value + delta).coerceIn(bounds)) }
                },
                onDragStopped = {
                    val steps = (offset.value / itemHeightPx).roundToInt()
                    offset.animateTo(steps * itemHeightPx)
                    val newIndex = (index - steps).coerceIn(0, list.lastIndex)
                    if (newIndex in list.indices) onValueChange(list[newIndex])
                    offset.snapTo(0f)
                }
            )
    ) {
        // The dividers mark the top and bottom edges of the middle row.
        Divider(color = color, modifier = Modifier.offset(y = itemHeight))
        Divider(color = color, modifier = Modifier.offset(y = itemHeight * 2))
        // Five rows around the entry nearest the middle are drawn, enough to fill the clipped
        // three-row box during a drag. Indices outside the list are skipped.
        val shift = (offset.value / itemHeightPx).roundToInt()
        for (i in (index - shift - 2)..(index - shift + 2)) {
            if (i !in list.indices) continue
            // At offset 0 the anchor sits one row down, in the middle. At an offset of 36px with
            // 36px rows, entry index - 1 moves from 0 to 36px and takes that place.
            val y = (i - index + 1) * itemHeightPx + offset.value
            Text(
                text = formatter(list[i]),
                style = style,
                textAlign = TextAlign.Center,
                maxLines = 1,
                modifier = Modifier
                    .offset { IntOffset(0, y.roundToInt()) }
                    .fillMaxWidth()
                    .height(itemHeight)
                    .wrapContentHeight()
            )
        }
    }
}
