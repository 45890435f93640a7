/*
 * Provides a composable lambda that shows a fixed confirmation prompt as full-width, centered,
 * dark gray 18sp text, with no extra letter spacing, for use as dialog content.
 */
package com.melnetro.life.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

val alertDialogLambda: @Composable () -> Unit = {
    Text(
        text = "确定要删除吗?",
        modifier = Modifier.fillMaxWidth(),
        color = Color(0xFF333333),
        fontSize = 18.sp,
        letterSpacing = 0.sp,
        textAlign = TextAlign.Center,
    )
}
