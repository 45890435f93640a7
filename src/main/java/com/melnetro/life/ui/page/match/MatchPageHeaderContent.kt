/*
 * Draws the match page header row: a back icon followed by two equally weighted, pill-shaped cards
 * that choose the starting page. A click on either card writes the shared startMatchPageIndex
 * state (0 for the first card, 1 for the second) and then sets isRefreshPage to true. These are
 * the same steps the first-card and second-card action classes perform. The bodies of the cards
 * are the package-level firstCardContent and secondCardContent values, and the row only sizes,
 * clips and wires them.
 */
package com.melnetro.life.ui.page.match

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.melnetro.life.R
import com.melnetro.life.utils.clickable

import unnamed.ThemeColors

internal class MatchPageHeaderContent(
    private val onBack: () -> Unit,
    private val startMatchPageIndex: MutableState<Int>,
    private val isRefreshPage: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // The icon has a null content description, so it carries no accessibility label.
            // Clicking it only calls onBack.
            Icon(
                painter = painterResource(R.drawable.ic_left),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 2.dp)
                    .clickable { onBack() },
                tint = ThemeColors.contentColor()
            )
            Spacer(modifier = Modifier.width(6.dp))
            // Both cards use weight(1f), so they split the width left after the icon and spacers
            // evenly. Clipping a 40 dp tall card to a 100 dp corner radius gives fully rounded
            // ends.
            Card(
                modifier = Modifier
                    .height(40.dp)
                    .clip(RoundedCornerShape(100.dp))
                    .weight(1f)
                    .clickable { startMatchPageIndex.value = 0; isRefreshPage.value = true },
                content = firstCardContent
            )
            Spacer(modifier = Modifier.width(15.dp))
            // This card writes index 1 before raising the refresh flag, so anything that reacts to
            // the flag already sees the new index.
            Card(
                modifier = Modifier
                    .height(40.dp)
                    .clip(RoundedCornerShape(100.dp))
                    .weight(1f)
                    .clickable { startMatchPageIndex.value = 1; isRefreshPage.value = true },
                content = secondCardContent
            )
            // A trailing 22 dp spacer keeps the second card away from the row's end.
            Spacer(modifier = Modifier.size(22.dp))

        }
    }
}
