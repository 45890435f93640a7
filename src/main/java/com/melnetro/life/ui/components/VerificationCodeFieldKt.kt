/*
 * Holds a composable lambda taking a string and a flag that renders nothing.
 */
package com.melnetro.life.ui.components

import androidx.compose.runtime.Composable

val verificationCodeLambda: @Composable (String, Boolean) -> Unit = { value: String, isPassWord: Boolean -> }
