/*
 * Holds a composable lambda with no parameters that renders nothing.
 */
package com.melnetro.life.ui.components

import androidx.compose.runtime.Composable

val viewPagerLambda: @Composable () -> Unit = {

}
