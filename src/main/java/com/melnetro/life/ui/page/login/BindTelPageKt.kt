package com.melnetro.life.ui.page.login

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

    /**
     * Hint text is white at half opacity, the same style as the phone-number placeholder.
     */
    val bindTelPageContent : @Composable () -> Unit = {
        Text(
            "请输入验证码",
            color = Color(0xFFFFFFFF).copy(alpha = 0.5f),
            fontWeight = FontWeight.Normal,
            fontSize = 16.sp,
            letterSpacing = 0.sp
        )
    }
