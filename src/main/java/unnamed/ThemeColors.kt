/*
 * Names the app's colours for Compose: a few private base tones, then many public names mapped
 * onto them, plus top-level vals that repeat some tones for callers that import them directly.
 */
package unnamed

import androidx.compose.ui.graphics.Color

/**
 * The app's named colours. Callers read some as properties and some as calls (a few both ways), so
 * each name they use exists in the form they use it; plain functions, usable outside composition.
 */
object ThemeColors {
    /**
     * Base tones behind the public names; changing one recolours every name mapped to it, e.g.
     * text999 feeds desc, hintText, textHint and time among others.
     */
    private val black = Color(0xFF1A1A1A)
    private val text333 = Color(0xFF333333)
    private val text666 = Color(0xFF666666)
    private val text999 = Color(0xFF999999)
    private val lineGray = Color(0xFFDEDEDE)
    private val pageGray = Color(0xFFF7F7F7)
    private val imageGray = Color(0xFFEEEEEE)
    private val accentYellow = Color(0xFFFFD633)
    private val linkBlue = Color(0xFF3473E7)
    private val errorRed = Color(0xFFE53935)
    private val okGreen = Color(0xFF2E9D5B)

    /**
     * Where a call of the same name exists (background, buttonBackground, desc, primary, textHint,
     * textPrimary, textSecondary, titleText), both forms return the same colour, so keep each pair
     * in step.
     */
    val attentionButton: Color = accentYellow
    val background: Color = Color.White
    val bodyText: Color = text333
    val buttonBackground: Color = accentYellow
    val desc: Color = text999
    val fans: Color = text666
    val hintText: Color = text999
    val primary: Color = accentYellow
    val textHint: Color = text999
    val textPrimary: Color = text333
    val textSecondary: Color = text666
    val titleText: Color = black

    /**
     * Similar names differ: backgroundColor and pageBackground give the page grey while background
     * gives white, and lightAccent gives black rather than the yellow of accent.
     */
    fun accent(): Color = accentYellow
    fun activeButton(): Color = black
    fun avatarBackground(): Color = imageGray
    fun background(): Color = Color.White
    fun backgroundColor(): Color = pageGray
    fun buttonBackground(): Color = accentYellow
    fun buttonTextColor(): Color = black
    fun cardBackground(): Color = Color.White
    fun contentColor(): Color = text333
    fun coverBackground(): Color = imageGray
    /**
     * The dark colours are literals, not base tones, so changing a base tone leaves them as they
     * are; darkTabColor is white at alpha 0x99, about 60 percent.
     */
    fun darkError(): Color = Color(0xFFCF6679)
    fun darkPrimary(): Color = accentYellow
    fun darkSecondary(): Color = Color(0xFF2C2C2C)
    fun darkSecondaryText(): Color = Color(0xFFB3B3B3)
    fun darkTabColor(): Color = Color(0x99FFFFFF)
    fun desc(): Color = text999
    fun descTextColor(): Color = text999
    fun dividerColor(): Color = lineGray
    fun iconTint(): Color = text333
    fun imageBackground(): Color = imageGray
    fun imageBackgroundColor(): Color = imageGray
    fun inactiveButton(): Color = lineGray
    fun lightAccent(): Color = black
    fun lightError(): Color = errorRed
    fun pageBackground(): Color = pageGray
    fun placeholder(): Color = imageGray
    fun placeholderColor(): Color = imageGray
    fun primary(): Color = accentYellow
    fun primaryColor(): Color = accentYellow
    fun primaryText(): Color = text333
    fun primaryTextColor(): Color = text333
    fun registrableColor(): Color = okGreen
    fun secondary(): Color = linkBlue
    fun secondaryText(): Color = text666
    fun selectedTabColor(): Color = text333
    fun subtitleColor(): Color = text666
    fun tabRowColor(): Color = Color.White
    fun textColor(): Color = text333
    fun textHint(): Color = text999
    fun textPrimary(): Color = text333
    fun textSecondary(): Color = text666
    fun textTertiary(): Color = text999
    fun time(): Color = text999
    fun titleColor(): Color = black
    fun titleText(): Color = black
    fun unregistrableColor(): Color = text999
    fun unselectedTabColor(): Color = text999
}

/**
 * Copies of base tones with the same literal values but not linked to ThemeColors: TextPrimary
 * matches text333 and primaryColor matches accentYellow, so a change on one side does not reach
 * the other.
 */
val TextPrimary = Color(0xFF333333)
val TextSecondary = Color(0xFF666666)
val ImagePlaceholder = Color(0xFFEEEEEE)
val StatusBarBackground = Color.Black
val titleGray = Color(0xFF1A1A1A)
val subTitleGray = Color(0xFF666666)
val iconGray = Color(0xFF999999)
val hintTextColor = Color(0xFF999999)
val primaryColor = Color(0xFFFFD633)
