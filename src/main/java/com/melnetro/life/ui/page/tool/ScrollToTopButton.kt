/*
 * Shows a floating circular scroll-to-top button only after the list has moved past its opening
 * items.
 */
package com.melnetro.life.ui.page.tool

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.CoroutineScope

@Composable
internal fun ScrollToTopButton(scope: CoroutineScope, state: LazyListState) {
    // Reading firstVisibleItemIndex recomposes this as the list scrolls: index 1 keeps the button
    // hidden, and index 2 shows it.
    if (state.firstVisibleItemIndex >= 2) {
        // The 16dp end and bottom padding keep the white, raised circle away from the corner.
        Surface(
            modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
            shape = CircleShape,
            color = Color.White,
            elevation = 2.dp
        ) {
            ResetTopIcon(scope, state)
        }
    }
}
