/*
 * Holds one shared composable lambda that draws a fixed title for the blogger list page at 16sp,
 * medium weight, zero letter spacing and the theme's primary text color.
 */
package com.melnetro.life.ui.page.blogger

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import unnamed.ThemeColors

internal object ComposableSingletonsBloggerListPageKt {
  public val `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(939614081, false, @Composable {
    // The color is read from ThemeColors.primaryTextColor() inside the composable body, so each
    // composition uses whatever that call returns then.
    Text(text = "\u535a\u4e3b\u5206\u7c7b", color = ThemeColors.primaryTextColor(), fontSize = 16.sp,
        fontWeight = FontWeight.Medium, letterSpacing = 0.sp)
  }) as Function2<Composer, Int, Unit>
}
