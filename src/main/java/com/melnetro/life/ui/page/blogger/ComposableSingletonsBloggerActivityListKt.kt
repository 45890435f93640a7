/*
 * Holds two shared composable lambdas: one shows a fixed title in the theme's primary text color
 * at 16sp and medium weight, and the other emits no UI.
 */
package com.melnetro.life.ui.page.blogger

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import unnamed.ThemeColors

internal object ComposableSingletonsBloggerActivityListKt {
  public val `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(1759135116,
      false, @Composable {
    Text(text = "\u6d3b\u52a8\u5217\u8868", color = ThemeColors.primaryTextColor(), fontSize = 16.sp,
        fontWeight = FontWeight.Medium, letterSpacing = 0.sp)
  }) as Function2<Composer, Int, Unit>

  public val `lambda-2`: Function2<Composer, Int, Unit> = composableLambdaInstance(810729509,
      false) { it: Composer, changed: Int ->
    if ((changed and 11) != 2 || !it.skipping) {
    } else {
      it.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>
}
