/*
 * Renders one activity as a row: a round 48dp organizer image on the left and a column with two
 * lines on the right. The top line shows the nickname, a person icon and a joined/total count. The
 * bottom line shows the description and a fixed-width sign-up status button that calls onClick.
 * The component shares no state: every value comes from the passed ActivityOrgVo, and clicks go
 * back to the caller through onClick.
 */
package com.melnetro.life.ui.page.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import com.melnetro.life.utils.clickable
import com.melnetro.netmodule.net.model.ActivityOrgVo
import com.melnetro.netmodule.net.model.signUpStatusText
import com.melnetro.netmodule.net.model.isRegistrable

import unnamed.ConditionChecker
import unnamed.ThemeColors

/**
 * The default modifier fixes the row at 48dp, which matches the image size. A caller who passes
 * its own modifier replaces that height as well.
 */
@Composable
fun ActivityItem(item: ActivityOrgVo, modifier: Modifier = Modifier
    .height(48.dp)
    .fillMaxWidth(), onClick: () -> Unit) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top, modifier = modifier) {
            AsyncImage(item.organizePicture, null, modifier = Modifier
                .size(48.dp)
                .clip(RoundedCornerShape(50)))
            // fillMaxHeight with SpaceBetween pins the first line to the top of the row and the
            // second line to the bottom.
            Column(
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .fillMaxHeight()
            ) {
                // The 18dp height caps the top line so that the two lines fit within the 48dp row.
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically, modifier = Modifier.height(18.dp)) {
                    // weight(1f) gives the nickname whatever width the icon and count leave, so a
                    // long name is cut with an ellipsis instead of pushing the count out of view.
                    Text(modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f), text = item.organizeNickName, color = ThemeColors.primaryText(), fontSize = 13.sp, fontWeight = FontWeight.Normal, letterSpacing = 0.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
                    Image(painter = painterResource(id = R.drawable.ic_activity_person), null)
                    Spacer(modifier = Modifier.width(4.dp))
                    // This shows, for example, "3/10" when userJoinCount is 3 and
                    // organizeUserCount is 10.
                    Text(text = "${item.userJoinCount}/${item.organizeUserCount}", color = ThemeColors.primaryText(), fontSize = 11.sp, fontWeight = FontWeight.Normal, letterSpacing = 0.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
                }
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    Text(modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .align(Alignment.Bottom), text = "${item.organizeDesc}", color = ThemeColors.secondaryText(), fontSize = 12.sp, letterSpacing = 0.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
                    // The button is clickable when either condition holds. Its colour below
                    // depends only on isRegistrable, so it can look inactive and still accept
                    // clicks when ConditionChecker.isSatisfied() returns true.
                    val canClick = ConditionChecker.isSatisfied() || item.isRegistrable
                    // The 72dp width minus 12dp padding on each side leaves 48dp for the status
                    // text, which is truncated to one line.
                    Text(modifier = Modifier
                        .width(72.dp)
                        .background(color = if (item.isRegistrable) ThemeColors.activeButton() else ThemeColors.inactiveButton(), shape = RoundedCornerShape(4.dp))
                        .padding(12.dp, 4.dp)
                        .align(Alignment.Bottom)
                        .clickable(false, canClick, onClick = { onClick() }),
                        text = "${item.signUpStatusText}",
                        color = Color.White,
                        fontSize = 12.sp,
                        letterSpacing = 0.sp,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1)
                }
            }
        }

}
