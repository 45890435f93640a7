package com.melnetro.life.ui.components

import androidx.compose.runtime.Composable

/**
 * Empty body: composing this adds nothing to the layout.
 */
val tabRowFirstLambda: @Composable () -> Unit = {

}

/**
 * Empty body, like the first tab lambda; it composes nothing.
 */
val tabRowSecondLambda: @Composable () -> Unit = {

}
