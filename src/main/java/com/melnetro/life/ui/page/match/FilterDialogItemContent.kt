/*
 * Renders one clickable text chip for each value in the pair's second list. Each chip's look and
 * toggle come from the checkbox state at the same index. Tapping a chip flips that Boolean in the
 * snapshot list, which recomposes the chip with the checked colors. Because reads and writes use
 * the same index, the list order must match checkboxStates.
 */
package com.melnetro.life.ui.page.match

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnetro.life.utils.clickable
import com.melnetro.netmodule.net.model.CircleAttentionOrgInfo

import unnamed.Logger
import unnamed.ThemeColors

internal class FilterDialogItemContent(
    private val item: Pair<String, List<Any>>,
    private val checkboxStates: SnapshotStateList<Boolean>
) {
    @Composable
    operator fun invoke() {
        item.second.forEachIndexed { index, value ->
            val isChecked = checkboxStates.getOrNull(index) ?: false
            // Organization entries show their circle name, and any other value falls back to
            // toString.
            val displayText = when (value) {
                is CircleAttentionOrgInfo -> value.circleName
                else -> value.toString()
            }
            // Checked chips use a fixed accent color for the text and a 10% alpha tint of that
            // color behind it. Unchecked chips use the theme content color on a fixed light
            // background.
            val textColor = if (isChecked) Color(0xFFF03B56) else ThemeColors.contentColor()
            val backgroundColor = if (isChecked) Color(0xFFF03B56).copy(alpha = 0.1f) else Color(0xFFF3F4F8)

            Text(
                text = displayText,
                color = textColor,
                letterSpacing = 0.sp,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                modifier = Modifier
                    .clickable(false) {
                        // If the index is past the end of checkboxStates, the write throws; the
                        // error is logged and the tap does nothing. The read above treats the same
                        // case as unchecked instead.
                        try {
                            checkboxStates[index] = !checkboxStates[index]
                        } catch (e: Exception) {
                            Logger.log(" Exception:" + e.message)
                        }
                    }
                    .background(backgroundColor, shape = RoundedCornerShape(4.dp))
                    .padding(horizontal = 12.dp, vertical = 8.dp)
            )
        }
    }
}
