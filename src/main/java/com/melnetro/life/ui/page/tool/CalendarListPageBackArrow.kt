/*
 * Draws the circled back-arrow drawable with no content description, called as
 * CalendarListPageBackArrow() through its invoke operator.
 */
package com.melnetro.life.ui.page.tool

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.melnetro.life.R

object CalendarListPageBackArrow {

    @Composable
    operator fun invoke() {
        Image(painter = painterResource(R.drawable.ic_back_arrow_in_circle), contentDescription =null )
    }
}
