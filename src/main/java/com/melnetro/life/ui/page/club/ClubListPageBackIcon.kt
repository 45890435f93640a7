/*
 * Draws the page's left-arrow back icon, indented 10dp from the start edge, and calls onBack when
 * the project's own clickable modifier reports a tap. It has no content description, so
 * accessibility services give it no label.
 */
package com.melnetro.life.ui.page.club

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.melnetro.life.R
import com.melnetro.life.utils.clickable
import unnamed.ThemeColors

class ClubListPageBackIcon(private val onBack: () -> Unit, private val index: Int) {
    @Composable
    fun Content() {
        // The tint comes from ThemeColors.iconTint() on each composition instead of a fixed color.
        Icon(
            painter = painterResource(id = R.drawable.ic_left),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 10.dp)
                .clickable { onBack() },
            tint = ThemeColors.iconTint()
        )
    }
}
