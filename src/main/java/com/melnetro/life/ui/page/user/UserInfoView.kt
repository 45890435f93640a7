/*
 * Builds a profile header from two sources: avatar, nickname, sex, age, city and signature come
 * from userInfo, while the three counts in the bottom row come from info. The whole column is one
 * tap target whose handler forwards to backClick, and decorationState only decides the top
 * padding.
 */
package com.melnetro.life.ui.page.user

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.melnetro.life.model.UserInfoVo
import com.melnetro.life.utils.clickable
import com.melnetro.netmodule.net.model.FellowInfo
import unnamed.SexFormatter
import unnamed.ThemeColors

/**
 * The user's avatar, name, sex, age, city and signature, with the follow counts below. Without a
 * decoration the block starts 18dp lower; a tap on it goes to backClick.
 */
@Composable
fun UserInfoView(
    modifier: Modifier = Modifier,
    decorationState: Pair<String, String>? = null,
    info: FellowInfo,
    userInfo: UserInfoVo,
    backClick: (() -> Unit)? = null
) {
    // The handler is remembered per backClick, so a new wrapper is built only when a different
    // callback is passed. With a null backClick a tap still reaches the handler but does nothing.
    val onClick = remember(backClick) { UserInfoViewAction { backClick?.invoke() } }
    Column(
        modifier = modifier
            .clickable(false, onClick = onClick)
            .padding(start = 16.dp, top = (if (decorationState == null) 18 else 0).dp, end = 14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // RoundedCornerShape(50) means 50 percent corners, which at 58dp is a circle. The
            // background fills that circle behind the image, so it shows while the picture loads
            // or if loading fails, and clip keeps the image inside the same circle.
            AsyncImage(
                model = userInfo.profilePicture,
                contentDescription = null,
                modifier = Modifier
                    .size(58.dp)
                    .background(ThemeColors.avatarBackground(), RoundedCornerShape(50))
                    .clip(RoundedCornerShape(50))
            )
            Spacer(modifier = Modifier.width(14.dp))
            Column {
                Text(
                    text = userInfo.nickName,
                    color = ThemeColors.titleText(),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold
                )
                // Sex, age and city are joined with a middle dot, and empty parts are left out so
                // no separator dangles. With an empty formatted sex, age 22 and city Hangzhou, the
                // line reads 22岁 · Hangzhou. A null age becomes an empty string and is dropped the
                // same way.
                Text(
                    text = listOf(SexFormatter.format(userInfo.sex), userInfo.age?.let { "${it}岁" } ?: "", userInfo.city)
                        .filter { it.isNotEmpty() }.joinToString(" · "),
                    color = ThemeColors.textSecondary(),
                    fontSize = 12.sp
                )
            }
        }
        Spacer(modifier = Modifier.height(10.dp))
        Text(text = userInfo.signature, color = ThemeColors.textSecondary(), fontSize = 13.sp)
        Spacer(modifier = Modifier.height(24.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
            Text("关注 ${info.fellowUserCount}", color = ThemeColors.textPrimary(), fontSize = 13.sp)
            Text("粉丝 ${info.fansCount}", color = ThemeColors.textPrimary(), fontSize = 13.sp)
            Text("社团 ${info.associationCount}", color = ThemeColors.textPrimary(), fontSize = 13.sp)
        }
    }
}
