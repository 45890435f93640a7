/*
 * Builds a tab as a toggleable box whose checked state and change callback go to
 * Modifier.toggleable with the checkbox role. Content is aligned to the bottom center by default
 * and dimmed through LocalContentAlpha when the tab is disabled.
 */
package com.melnetro.life.ui.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

/**
 * A 24dp radius gives a ripple circle 48dp across.
 */
val rippleRadius = 24.dp

@Composable
fun ZgTab(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    ripple: Boolean = false,
    alignment: Alignment = Alignment.BottomCenter,
    content: @Composable () -> Unit,
) {
    // Ripple is off by default, so the null indication gives no tap feedback; when on, the ripple
    // is unbounded and may draw past the tab's bounds.
    val indication = if (ripple) ripple(
        bounded = false,
        radius = rippleRadius,
    ) else null
    // A tap calls onCheckedChange with the opposite of checked; when enabled is false, taps are
    // ignored.
    val semantics = modifier.toggleable(
        value = checked,
        onValueChange = onCheckedChange,
        enabled = enabled,
        role = Role.Checkbox,
        interactionSource = interactionSource,
        indication = indication,
    )
    Box(
        semantics,
        contentAlignment = alignment,
    ) {
        // Enabled tabs re-provide the inherited alpha unchanged, so only disabled tabs change how
        // Material text and icons inside are drawn.
        val contentOpacity = if (enabled) {
            LocalContentAlpha.current
        } else {
            ContentAlpha.disabled
        }
        CompositionLocalProvider(LocalContentAlpha provides contentOpacity, content = content)
    }
}
