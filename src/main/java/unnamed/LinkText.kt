/*
 * Holds a piece of text with an optional link and a changeable span style.
 */
package unnamed

import androidx.compose.ui.text.SpanStyle

data class LinkText(
    val text: String,
    val link: String?,
    var spanStyle: SpanStyle
)
