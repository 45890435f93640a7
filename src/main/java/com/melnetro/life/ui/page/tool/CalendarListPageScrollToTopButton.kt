/*
 * Draws the list's second item as a full-width, 52 dp black bar with the ic_calendar_up drawable
 * centered in it. Tapping the bar scrolls to index 2, which is the first extra item, not to the
 * top. The scope and list state come from the lazy content builder, so the scroll acts on that
 * same list.
 */
package com.melnetro.life.ui.page.tool

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.Image
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.melnetro.life.R
import com.melnetro.life.utils.clickable
import kotlinx.coroutines.CoroutineScope

internal class CalendarListPageScrollToTopButton(
    private val scope: CoroutineScope,
    private val listState: LazyListState,
) {
    @Composable
    fun LazyItemScope.renderScrollToTopButton() {
        Box(
            Modifier
                .clickable(false, onClick = CalendarListPageScrollToSecondItem(scope, listState))
                .background(Color.Black)
                .fillMaxWidth()
                .height(52.dp),
            contentAlignment = Alignment.Center,
        ) {
            // A null content description gives the icon no spoken label for accessibility
            // services.
            Image(
                painterResource(R.drawable.ic_calendar_up),
                null,
            )                               
        }
    }
}
