/*
 * Lets a pager's nested scrolling react to leftover scroll and fling. The two flags are passed
 * through to Pager.c and Pager.d on each call.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

import com.google.accompanist.pager.Pager

class PagerScrollConnection(
    private val consumeHorizontal: Boolean,
    private val consumeVertical: Boolean,
) : NestedScrollConnection {
    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        // Only fling-driven scroll is passed to Pager.c. Drag and other sources return
        // Offset.Zero, so this connection consumes none of that leftover.
        return if (source == NestedScrollSource.Fling) {
            Pager.c(available, consumeHorizontal, consumeVertical)
        } else Offset.Zero
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        return Pager.d(available, consumeHorizontal, consumeVertical)
    }
}
