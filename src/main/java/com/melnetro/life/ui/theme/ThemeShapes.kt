/*
 * Defines the Material shape set and an indication that draws nothing on press.
 */
package com.melnetro.life.ui.theme

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ThemeShapes {
    val shapes = Shapes(
        small = RoundedCornerShape(4.dp),
        medium = RoundedCornerShape(8.dp),
        large = RoundedCornerShape(12.dp)
    )
}

/** Clicks draw no ripple or highlight. */
object NoIndication : IndicationNodeFactory {
    /**
     * The node has no draw logic and ignores the interaction source, so pressed or focused states
     * change nothing on screen.
     */
    override fun create(interactionSource: InteractionSource): DelegatableNode = object : Modifier.Node() {}

    /**
     * Equal only to itself, with a fixed hash to match.
     */
    override fun equals(other: Any?) = other === this

    override fun hashCode() = -1
}
