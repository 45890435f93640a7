/*
 * Renders one card of a lazy list for the activity at a given index, reading every value from that
 * one list element. The card stacks a header row (image, name, formatted start time), an organizer
 * row, a one-line description and, only when the element has an org value, a footer row whose
 * badge colour comes from its isRegistrable flag. No state is kept or shared between calls; each
 * recomposition reads the element again.
 */
package com.melnetro.life.ui.page.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.melnetro.life.R
import com.melnetro.netmodule.net.model.ActivityListItemVo
import com.melnetro.netmodule.net.model.isRegistrable

import unnamed.ThemeColors
import unnamed.formatDate

/**
 * The LazyItemScope receiver means this can only be called from inside lazy list item content,
 * though the body itself does not use that scope.
 */
@Composable
fun LazyItemScope.ActivityListItem(activityList: List<ActivityListItemVo>, index: Int) {
    // The caller must pass an index inside the list bounds; an out-of-range index makes the list
    // lookup throw before anything is drawn.
    val vo = activityList[index]
    // The background comes before the padding, so the 16dp horizontal and 20dp vertical padding
    // sits inside the white rounded area rather than outside it.
    Column(
        Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(4.dp))
            .padding(16.dp, 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription makes accessibility services skip the image; Coil loads
            // the URL asynchronously, so the 44dp slot may be blank until loading finishes.
            AsyncImage(
                model = vo.activityImgUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(44.dp)
                    .clip(RoundedCornerShape(4.dp)),
            )
            // The fixed 44dp height matches the image, and SpaceBetween pins the name to the top
            // and the date to the bottom of that height.
            Column(
                modifier = Modifier
                    .height(44.dp)
                    .padding(horizontal = 8.dp),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = vo.activityName,
                    color = ThemeColors.textPrimary(),
                    fontSize = 16.sp,
                    letterSpacing = 0.sp,
                    fontWeight = FontWeight(500),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier.padding(end = 6.dp)
                )

                // A start time that is not a valid Long, such as an empty string or "abc", becomes
                // 0L instead of throwing, so formatDate always receives a number.
                Text(
                    text = formatDate(vo.activityStartTime.toLongOrNull() ?: 0L),
                    color = ThemeColors.textSecondary(),
                    fontSize = 11.sp,
                    letterSpacing = 0.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }

        Spacer(modifier = Modifier.height(24.dp))

        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painter = painterResource(id = R.drawable.ic_club_activity_), contentDescription = null)
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = vo.activityOrganizerValue,
                color = ThemeColors.textPrimary(),
                fontSize = 15.sp,
                letterSpacing = 0.sp,
                fontWeight = FontWeight(500),
                maxLines = 1
            )
        }

        Spacer(modifier = Modifier.height(11.dp))

        Text(
            text = vo.activityDesc,
            color = ThemeColors.textPrimary(),
            fontSize = 12.sp,
            letterSpacing = 0.sp,
            maxLines = 1
        )

        Spacer(modifier = Modifier.height(28.dp))

        // When activityOrgVo is null the whole footer row is left out, but the 28dp spacer above
        // is still emitted, leaving trailing space at the card's bottom.
        vo.activityOrgVo?.let {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier.size(124.dp, 16.dp),
                    contentAlignment = Alignment.TopStart,
                ) {

                }
                // Inside the Row, weight(1f) takes all remaining width, so the person icon, the
                // count and the badge are pushed to the end edge.
                Spacer(modifier = Modifier.height(2.dp).weight(1f))

                Image(painter = painterResource(id = R.drawable.ic_activity_person), contentDescription = null)
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = "1/10",
                    color = ThemeColors.textPrimary(),
                    fontSize = 11.sp,
                    letterSpacing = 0.sp,
                    fontWeight = FontWeight(400),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.width(12.dp))
                // The badge has a fixed 72dp width; the background is applied before the padding
                // so the colour chosen by isRegistrable fills the whole padded badge.
                Text(
                    text = "",
                    modifier = Modifier
                        .width(72.dp)
                        .background(
                            color = if (it.isRegistrable) ThemeColors.registrableColor() else ThemeColors.unregistrableColor(),
                            shape = RoundedCornerShape(4.dp),
                        )
                        .padding(12.dp, 4.dp),
                    color = Color.White,
                    fontSize = 12.sp,
                    letterSpacing = 0.sp,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

            }
        }
    }
}
