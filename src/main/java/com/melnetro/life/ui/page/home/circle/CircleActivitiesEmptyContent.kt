/*
 * Two internal composables with empty bodies, so calling either one draws nothing.
 */
package com.melnetro.life.ui.page.home.circle

import androidx.compose.runtime.Composable

@Composable
internal fun CircleActivitiesFirstEmptyContent() {
}

@Composable
internal fun CircleActivitiesSecondEmptyContent() {
}
