package com.melnetro.life.ui.page.tool

import androidx.compose.runtime.Composable

/**
 * Placeholder composable that emits no UI when invoked.
 */
object CalendarListPageEmpty {

    @Composable
    operator fun invoke() {
        // This space is intentionally left blank.
    }
}
