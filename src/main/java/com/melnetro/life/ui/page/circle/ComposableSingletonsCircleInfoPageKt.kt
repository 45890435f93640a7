/*
 * Holds one shared composable lambda whose body draws nothing.
 */
package com.melnetro.life.ui.page.circle

import androidx.compose.runtime.Composable

object ComposableSingletonsCircleInfoPageKt{

  // Empty composable content
  val circleInfoPageLambda: @Composable () -> Unit = {
  }

}
