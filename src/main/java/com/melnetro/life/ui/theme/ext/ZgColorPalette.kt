/*
 * Keeps each extended colour in its own snapshot state. Composables that read a colour recompose
 * when update changes it, without a new palette object being provided.
 */
package com.melnetro.life.ui.theme.ext

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

/** The colours beyond Material's; ZgTheme keeps one instance and updates it in place. */
@Stable
class ZgColorPalette(
    text: Color,
    textPrimary: Color,
    primaryText: Color,
    title: Color,
    sectionTitle: Color,
    badgeText: Color,
    iconColor: Color,
    iconTint: Color,
    zg: Color
) {
    var text by mutableStateOf(text)
        /**
         * Setters are private, so outside this class only update changes a colour.
         */
        private set
    var textPrimary by mutableStateOf(textPrimary)
        private set
    var primaryText by mutableStateOf(primaryText)
        private set
    var title by mutableStateOf(title)
        private set
    var sectionTitle by mutableStateOf(sectionTitle)
        private set
    var badgeText by mutableStateOf(badgeText)
        private set
    var iconColor by mutableStateOf(iconColor)
        private set
    var iconTint by mutableStateOf(iconTint)
        private set
    var zg by mutableStateOf(zg)
        private set

    /**
     * The property and the function both return text.
     */
    val textColor: Color get() = text

    fun textColor(): Color = text

    /**
     * The copy gets its own state holders seeded with the current colours, so updating one
     * instance leaves the other as it was.
     */
    fun copy() = ZgColorPalette(text, textPrimary, primaryText, title, sectionTitle, badgeText, iconColor, iconTint, zg)

    /**
     * Copies all nine colours. Writing an equal colour does not notify readers, so only the
     * colours that changed cause recomposition.
     */
    fun update(other: ZgColorPalette) {
        text = other.text
        textPrimary = other.textPrimary
        primaryText = other.primaryText
        title = other.title
        sectionTitle = other.sectionTitle
        badgeText = other.badgeText
        iconColor = other.iconColor
        iconTint = other.iconTint
        zg = other.zg
    }
}
