/*
 * Gives composables the extended palette currently provided through LocalExtendedColors and
 * defines the light and dark palettes, alongside fixed dimensions in dp.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.melnetro.life.ui.theme.ext.LocalExtendedColors
import com.melnetro.life.ui.theme.ext.ZgColorPalette

/** The palette that ZgTheme provides, read as a property or as a call. */
object AppTheme {
    /**
     * Read-only composable getter: it only reads the CompositionLocal, so it adds no group and
     * follows the nearest provider.
     */
    val colors: ZgColorPalette
        @Composable
        @ReadOnlyComposable
        get() = LocalExtendedColors.current

    @Composable
    @ReadOnlyComposable
    fun colors(): ZgColorPalette = LocalExtendedColors.current
}

/**
 * Each call builds a new palette. Light uses dark greys for text and dark uses white, and both
 * share the same zg colour.
 */
object ZgColorPalettes {
    fun light() = ZgColorPalette(
        text = Color(0xFF333333),
        textPrimary = Color(0xFF333333),
        primaryText = Color(0xFF333333),
        title = Color(0xFF1A1A1A),
        sectionTitle = Color(0xFF1A1A1A),
        badgeText = Color(0xFF666666),
        iconColor = Color(0xFF333333),
        iconTint = Color(0xFF333333),
        zg = Color(0xFFFFD633)
    )

    fun dark() = ZgColorPalette(
        text = Color.White,
        textPrimary = Color.White,
        primaryText = Color.White,
        title = Color.White,
        sectionTitle = Color.White,
        badgeText = Color(0xFFB3B3B3),
        iconColor = Color.White,
        iconTint = Color.White,
        zg = Color(0xFFFFD633)
    )
}

object Dimens {
    fun cornerRadius(): Dp = 8.dp

    fun pageHorizontalPadding(): Dp = 16.dp
}

object PaddingProvider {
    val tabRowStartPadding: Dp = 4.dp
    val tabRowTopPadding: Dp = 8.dp
    val tabRowEndPadding: Dp = 16.dp
    val init36dp: Dp = 36.dp

    fun defaultBottom(): Dp = 16.dp

    fun sideOffset(): Dp = 16.dp

    /**
     * Unlike the other members this is a plain Float, not Dp, so the caller picks the unit.
     */
    fun horizontalPadding(): Float = 16f

    fun itemSpacing(): Dp = 12.dp
}

val tabRowHeight: Dp = 44.dp
