/*
 * Draws the circle page's top bar as one full-width row: a left icon button, tab content supplied
 * by the caller, and a right message button. Each icon is only a colored square box. The caller
 * passes the click handler for each icon and the tabs as a RowScope lambda, so the tabs can use
 * row modifiers such as weight.
 */
package com.melnetro.life.ui.page.home.circle

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

@Composable
private fun LeftIcon(onClick: () -> Unit) {
    // The handler is wrapped in a lambda, so the onClick passed at click time is the one that
    // runs.
    IconButton(onClick = { onClick() }) {
        // The box has 16.dp of padding on each side around a 16.dp square. The aspectRatio with
        // matchHeightConstraintsFirst keeps the square shape based on its height.
        Box(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                )
                .then(Modifier.size(16.dp))
                .aspectRatio(1f, matchHeightConstraintsFirst = true)
                .background(MaterialTheme.colors.secondary)
        )
    }
}
//顶部tabs
@Composable
fun TopViewForCircleCategoryTabs(
    modifier: Modifier = Modifier,
    leftClick: () -> Unit,
    rightClick: () -> Unit,
    CircleCategoryTabs: @Composable RowScope.() -> Unit
) {
    // SpaceBetween puts the icons at the start and the end and the tabs between them.
    // Items align to the top, so taller tabs push the icon nowhere.
    Row(
        modifier = modifier
            .background(MaterialTheme.colors.onPrimary)
            .then(Modifier.fillMaxWidth())
            .then(Modifier.wrapContentHeight(Alignment.Top)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Order in the row is left icon, tabs, right button, which SpaceBetween relies on to
        // spread them.
        LeftIcon(leftClick)
        // The tabs run inside this RowScope, so whatever they emit becomes row children between
        // the two icons.
        CircleCategoryTabs()
        // 右侧消息入口
        IconButton(onClick = rightClick, modifier = Modifier.width(32.dp).semantics { contentDescription = "消息" }) {
            // The box only draws a color, so the contentDescription on the button is the only
            // label screen readers get for it.
            Box(modifier = Modifier.size(16.dp).background(MaterialTheme.colors.primary))
        }
    }
}
