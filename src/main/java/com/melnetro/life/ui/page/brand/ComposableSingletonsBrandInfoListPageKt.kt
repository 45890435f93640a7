/*
 * Holds four shared composable lambdas for the brand info list page: a back-arrow image with no
 * content description, an empty slot, a list footer, and an empty calendar day cell. The footer
 * places NoMoreRow between a 36dp spacer and a 12dp spacer. The day cell takes a CalendarDay but
 * never reads it.
 */
package com.melnetro.life.ui.page.brand

import androidx.compose.foundation.Image
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.kizitonwose.calendar.core.CalendarDay
import com.melnetro.life.R
import com.melnetro.life.ui.page.tool.NoMoreRow

internal object ComposableSingletonsBrandInfoListPageKt {
  public val `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(1665748007,
      false, @Composable {
    Image(painter = painterResource(R.drawable.ic_back_arrow_in_circle), contentDescription = null)
  }) as Function2<Composer, Int, Unit>

  /**
   * Draws nothing; it only skips to the group end when the flags masked with 11 equal 2 and the
   * composer is skipping.
   */
  public val `lambda-2`: Function2<Composer, Int, Unit> = composableLambdaInstance(8598032, false) { it: Composer, changed: Int ->
        if ((changed and 11) != 2 || !it.skipping) {
        } else {
          it.skipToGroupEnd()
        }
      } as Function2<Composer, Int, Unit>

  /**
   * Takes a LazyItemScope, as lazy list item content does, but never uses it.
   */
  public val `lambda-3`: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-998622089, false, @Composable { itemScope: LazyItemScope ->
        Spacer(modifier = Modifier.height(36.dp))
        NoMoreRow()
        Spacer(modifier = Modifier.height(12.dp))
      }) as Function3<LazyItemScope, Composer, Int, Unit>

  public val `lambda-4`: Function3<CalendarDay, Composer, Int, Unit> =
      composableLambdaInstance(1171147847, false) { day: CalendarDay, it: Composer, changed: Int ->
        if ((changed and 81) == 16 && it.skipping) {
          it.skipToGroupEnd()
        }
      } as Function3<CalendarDay, Composer, Int, Unit>
}
