/*
 * Holds two composable text lambdas for the phone field: a half-transparent white placeholder and
 * a country-code label.
 */
package com.melnetro.life.ui.page.login

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

val telephoneInputPlaceholderContent : @Composable () -> Unit = {
    Text(
        "请输入手机号",
        color = Color(0xFFFFFFFF).copy(alpha = 0.5f),
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        letterSpacing = 0.sp
    )
}
/**
 * Unlike the placeholder, the label is fully opaque white and keeps the default font weight and
 * letter spacing.
 */
val countryCodeLabelContent : @Composable () -> Unit = {
    Text(
        "+86",
        color = Color(0xFFFFFFFF),
        fontSize = 16.sp
    )
}
