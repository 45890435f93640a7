package com.melnetro.life.ui.theme.ext

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

//扩展主题颜色
val LocalExtendedColors: ProvidableCompositionLocal<ZgColorPalette> = staticCompositionLocalOf { error("No ZgColorPalette provided") }
