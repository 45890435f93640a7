/*
 * Draws one club member entry as a row: a 44 dp avatar, an 8 dp gap, the nickname and description
 * stacked in a column, a 16 dp gap and a thin divider. The class holds the member list and
 * renderItem picks one entry by index.
 */
package com.melnetro.life.ui.page.club

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.melnetro.netmodule.net.model.CommunityGoodMember

import unnamed.ThemeColors

internal class ManagerItem(val list: List<CommunityGoodMember>) {

	@Composable
	fun LazyItemScope.renderItem(index: Int) {
		// An index outside 0 until list.size throws, so callers must keep it in range.
		val item = list[index]
		Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
			// A null contentDescription leaves the avatar without a spoken label for accessibility
			// services.
			AsyncImage(
				model = item.profilePicture,
				contentDescription = null,
				modifier = Modifier.size(44.dp)
			)
			Spacer(Modifier.width(8.dp))
			Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
				// Both texts are capped at 60 dp and one line, and longer text is clipped with no
				// ellipsis.
				Text(
					item.nickName,
					modifier = Modifier.requiredWidthIn(max = 60.dp),
					color = ThemeColors.textPrimary(),
					fontSize = 15.sp,
					fontWeight = FontWeight.Medium,
					letterSpacing = 0.sp,
					overflow = TextOverflow.Clip,
					maxLines = 1,
				)

				Text(
					item.userDesc,
					modifier = Modifier.requiredWidthIn(max = 60.dp),
					color = ThemeColors.textSecondary(),
					fontSize = 11.sp,
					fontWeight = FontWeight.Normal,
					letterSpacing = 0.sp,
					overflow = TextOverflow.Clip,
					maxLines = 1,
				)
			}
			Spacer(Modifier.width(16.dp))
			// Sized 1 dp wide and 44 dp tall to match the avatar, it acts as a vertical separator
			// after each entry.
			Divider(Modifier.size(1.dp, 44.dp), color = Color(0xFFE7E7E7))
		}
	}
}
