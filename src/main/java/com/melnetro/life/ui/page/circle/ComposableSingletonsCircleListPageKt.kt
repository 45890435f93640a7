/*
 * Holds one shared composable lambda that renders a fixed Chinese title in the theme's text color,
 * at 16 sp, medium weight and zero letter spacing.
 */
package com.melnetro.life.ui.page.circle

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import unnamed.ThemeColors

object ComposableSingletonsCircleListPageKt{

  val circleListPageLambda: @Composable () -> Unit = {
    Text(
      text = "圈子分类",
      color = ThemeColors.textColor(),
      fontSize = 16.sp,
      fontWeight = FontWeight.Medium,
      letterSpacing = 0.sp
    )
  }

}
