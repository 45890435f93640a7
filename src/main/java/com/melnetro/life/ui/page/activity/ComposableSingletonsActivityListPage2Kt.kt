/*
 * Composable lambdas for the activity list page, each created once and held as an object field so
 * every use shares the same instance.
 */
package com.melnetro.life.ui.page.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object ComposableSingletonsActivityListPage2Kt {
  /**
   * Button row content: a white 15sp label with zero letter spacing.
   */
  internal val `textButtonContent`: @Composable() (RowScope.() -> Unit) = {
      Text("我要组局", color = Color.White, fontSize = 15.sp, letterSpacing = 0.sp)
  }

  /**
   * A fixed 16dp vertical gap, meant to be emitted as a lazy list item.
   */
  internal val `itemSpacerContent`: @Composable() (LazyItemScope.() -> Unit) = {
    Spacer(Modifier.height(16.dp))
  }
}
