/*
 * Draws one page of an entry pager as a white rounded row of icon-and-label columns. Each pair
 * holds the label text and a drawable resource id. Each item gets its position across all pages
 * and a remembered PagerItemClick for that position, which forwards navigation to onItemSelected.
 * page must be a valid index into pairs.
 */
package com.melnetro.life.ui.page.user

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.utils.clickable

import unnamed.StableMarker
import unnamed.ThemeColors

class PagerItemRenderer(
    private val pairs: Array<Array<Pair<String, Int>>>,
    private val onItemSelected: (Pair<EasyNavDest, String>) -> Unit,
    private val index: Int
) {
    @Composable
    fun StableMarker.renderPagerItem(page: Int) {
        // The padding outside the background leaves side margins. The vertical padding inside it
        // adds to the 50 dp content height, giving a row 14 + 50 + 17 = 81 dp tall.
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(10.dp))
                .padding(top = 14.dp, bottom = 17.dp)
                .height(50.dp),
            horizontalArrangement = when (page) {
                // The first page spreads its items evenly, and later pages line them up from the
                // start.
                0 -> Arrangement.SpaceAround
                else -> Arrangement.Start
            },
            verticalAlignment = Alignment.Top
        ) {
            // The offset plus this index gives the position across all pages, and it picks
            // the click target.
            val offset = pairs.take(page).sumOf { it.size }
            // For example, if page 0 holds 3 items, page 1 gets offset 3 and its first item gets
            // position 3, which PagerItemClick maps to the fourth web entry. Inside this lambda,
            // index is the item's slot within the page and shadows the constructor's index.
            pairs[page].forEachIndexed { index, pair ->
                val onClick = remember(offset + index, onItemSelected) {
                    PagerItemClick(offset + index, onItemSelected)
                }
                Column(
                    modifier = Modifier
                        .clickable(onClick = onClick),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        painter = painterResource(id = pair.second),
                        null,
                        tint = ThemeColors.textPrimary()
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                    Text(
                        text = pair.first,
                        color = ThemeColors.textSecondary(),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Normal,
                        letterSpacing = 0.sp
                    )
                }
            }
        }
    }
}
