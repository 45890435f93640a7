/*
 * Renders one pill per user in the display's userBasicList, each 28 dp tall on a 24 dp rounded
 * background, holding a circular avatar and that user's reply text, then a 24 dp gap. Children are
 * emitted straight into the layout that calls renderUsers, so the caller's container decides how
 * pills line up, and the colors come from the constructor.
 */
package com.melnetro.life.ui.page.home.circle

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.background
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.melnetro.netmodule.net.model.CircleFocusHomeDisplay

internal class HotTopicUserRow(
    private val display: CircleFocusHomeDisplay,
    private val background: Color,
    private val textColor: Color,
) {
    @Composable
    fun renderUsers() {
        // An empty list emits nothing; each user adds two children, the pill and its trailing
        // spacer.
        display.userBasicList.forEach { user ->
            Row(
                modifier = Modifier
                    .height(28.dp)
                    .background(background, RoundedCornerShape(24.dp))
                    .padding(horizontal = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // RoundedCornerShape(50) means 50 percent corners, so the 20 dp image is clipped
                // to a circle; it has no content description.
                AsyncImage(
                    model = user.profilePicture,
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp)
                        .clip(RoundedCornerShape(50)),
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = user.replyContent,
                    modifier = Modifier,
                    color = textColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = 0.sp,
                )
            }
            // This spacer sits outside the pill, so the last user also gets a trailing 24 dp gap.
            Spacer(modifier = Modifier.width(24.dp))
        }
    }
}
