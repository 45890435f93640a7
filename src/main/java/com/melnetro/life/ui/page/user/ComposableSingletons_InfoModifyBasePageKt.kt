/*
 * Holds one shared composable lambda that emits four fixed city names (Beijing, Shanghai,
 * Guangzhou, Shenzhen) as bordered text chips, in list order. It adds no container of its own, so
 * the caller's layout decides how the chips are arranged.
 */
package com.melnetro.life.ui.page.user

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object ComposableSingletons_InfoModifyBasePageKt {
    @JvmField
    val lambda: @Composable () -> Unit = {

        listOf("北京", "上海", "广州", "深圳").forEach {
            // Border comes before padding, so the thin light-gray outline encloses the 20 dp by 5
            // dp padding.
            Text(
                text = it,
                modifier = Modifier
                    .border(
                        0.5.dp, color = Color(0xFFDDDDDD),
                        shape = RoundedCornerShape(4.dp)
                    )
                    .padding(horizontal = 20.dp, vertical = 5.dp),
                color = Color.Black,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                letterSpacing = 0.sp,

                )
        }
    }
}
