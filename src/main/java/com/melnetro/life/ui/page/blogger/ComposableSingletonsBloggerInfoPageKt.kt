/*
 * Holds one shared composable lambda that draws nothing and skips to its group end only when the
 * flags masked with 11 equal 2 and the composer is skipping.
 */
package com.melnetro.life.ui.page.blogger

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal object ComposableSingletonsBloggerInfoPageKt {
  public val `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(815108430,
      false) { it: Composer, changed: Int ->
    if ((changed and 11) != 2 || !it.skipping) {
    } else {
      it.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>
}
