/*
 * Draws one label chip in a lazy list. renderItem takes the label at the given index from the
 * triple's list and shows its name as small semibold text on a rounded background in the triple's
 * color.
 */
package com.melnetro.life.ui.page.user

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnetro.life.model.LabelInfoVo

import unnamed.ThemeColors

class CircleLabelItem(
    private val labels: Triple<String, Color, List<LabelInfoVo>>
) {
    @Composable
    fun LazyItemScope.renderItem(index: Int) {
        // index must be below the list size, because List access beyond it throws
        // IndexOutOfBoundsException.
        val item = labels.third[index]
        Text(
            text = item.labelName,
            modifier = Modifier
                .background(labels.second, RoundedCornerShape(10.dp))
                .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 10.dp),
            color = ThemeColors.textPrimary(),
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = 0.sp
        )
    }
}
