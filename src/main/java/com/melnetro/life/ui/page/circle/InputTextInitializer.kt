/*
 * Creates a fresh observable string state, initially empty, on each call.
 */
package com.melnetro.life.ui.page.circle

import androidx.compose.runtime.mutableStateOf

val inputTextInitializer = { mutableStateOf("") }
