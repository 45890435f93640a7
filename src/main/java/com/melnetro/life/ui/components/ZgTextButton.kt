/*
 * Draws a full-width text button with 8.dp rounded corners and theme-based colors, where the
 * background and text color depend on the enabled flag.
 */
package com.melnetro.life.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import unnamed.ThemeColors

/**
 * The default modifier adds the 20.dp top gap and full width, so passing any modifier replaces
 * both and callers must add them again if they want them.
 */
@Composable
fun ZgTextButton(
    text: String,
    enabled: Boolean = true,
    modifier: Modifier = Modifier.padding(top = 20.dp).fillMaxWidth(),
    onClick: () -> Unit = {},
) {
    // When enabled the background is white; when disabled it is the fixed color 0xFFD7DADF, and
    // the text uses the theme content color at 0.4 alpha.
    TextButton(
        modifier = modifier, onClick = onClick, enabled = enabled,

        contentPadding = PaddingValues(vertical = 14.dp),
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.textButtonColors(
            backgroundColor = if (enabled) Color.White else Color(0xFFD7DADF),
            contentColor = ThemeColors.contentColor(),
            disabledContentColor = ThemeColors.contentColor().copy(alpha = 0.4f)
        ),
    ) { Text(text, fontSize = 16.sp, letterSpacing = 0.sp, fontWeight = FontWeight.Normal) }
}
