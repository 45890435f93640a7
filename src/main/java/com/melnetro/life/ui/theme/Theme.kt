/*
 * Builds the app's Compose theme by choosing, from one dark flag, a fixed Material light or dark
 * color set and a matching extended palette. The palette and NoIndication are provided through
 * composition locals, and content is wrapped in MaterialTheme with the shared typography and
 * shapes. The system bars are then colored to match. ZgDarkTheme always takes the dark path, while
 * ZgTheme follows the system setting unless told otherwise.
 */
package com.melnetro.life.ui.theme

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.melnetro.life.ui.theme.ext.LocalExtendedColors
import unnamed.ThemeColors
import unnamed.ZgColorPalettes
import unnamed.typography
import com.melnetro.life.util.log

/**
 * Primary and secondary use the same light accent, so both kinds of Material component share one
 * color.
 */
private val lightColors = lightColors(
    primary = ThemeColors.lightAccent(),
    secondary = ThemeColors.lightAccent(),
    error = ThemeColors.lightError(),
    onPrimary = Color.White, // Light theme text color
    onSecondary = Color.White, // Light theme text color
    onBackground = Color.Black // Light theme text color
)

private val darkColors = darkColors(
    primary = ThemeColors.darkPrimary(),
    secondary = ThemeColors.darkSecondary(),
    onSecondary = ThemeColors.darkSecondary(),
    error = ThemeColors.darkError(),
    onPrimary = Color.Black,
    onBackground = Color.White // Dark theme text color
)


@Composable
fun ZgDarkTheme(content: @Composable () -> Unit) {
    ZgTheme(darkTheme = true, content = content)
}
@Composable
fun ZgTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable() () -> Unit
){
    log("ZgApp ZgTheme darkTheme：" + darkTheme)
    val colors = if (darkTheme) darkColors else lightColors
    val colorPalette = if (darkTheme) ZgColorPalettes.dark() else ZgColorPalettes.light()

    // The copy is remembered once, so the same object stays provided across recompositions; update
    // is applied to it on each pass with the palette for the current flag.
    val colorPaletteState = remember { colorPalette.copy() }
    colorPaletteState.update(colorPalette)

    CompositionLocalProvider(
        LocalExtendedColors provides colorPaletteState,
        LocalIndication provides NoIndication,
    ) {
        MaterialTheme(
            colors = colors,
            typography = typography,
            shapes = ThemeShapes.shapes,
            content = content
        )
    }

    // Status and navigation bars turn black in dark mode and white in light mode.
    updateStatusBarColor(color = if(darkTheme) Color.Black else Color.White)

}

/**
 * Updates the colors of the status bar and the navigation bar.
 */
@Composable
fun updateStatusBarColor(
    color: Color,
    systemUiController: SystemUiController = rememberSystemUiController()
) {
    // SideEffect runs only after a composition is committed, so the system bars are never changed
    // by a composition that gets thrown away.
    SideEffect {
        systemUiController.setStatusBarColor(
            color = color
        )
        systemUiController.setNavigationBarColor(
            color = color
        )
    }
}
