/*
 * Renders one video card for the news feed with Jetpack Compose. VideoNewsItem hands a player area
 * to NewsItemView through its VideoView slot. NewsItemView stacks that area above an author row, a
 * one-line title and a circle tag row. Every tap that navigates leaves through the single
 * onZgSelected callback as a pair of destination and string payload, so the caller decides where
 * to go. The open state of the ignore/report menu lives in NewsItemView and is passed down to
 * IgnoreOrReportView, and a menu item tap appends the author's user id to the blocked list held by
 * GlobalUtil.
 */
package com.melnetro.life.ui.page.news

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.PopupProperties

import coil.compose.AsyncImage

import com.google.android.exoplayer2.ExoPlayer
import com.melnetro.life.GlobalUtil
import com.melnetro.life.R
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.page.news.play.AndroidPlayerView
import com.melnetro.life.utils.clickable
import com.melnetro.netmodule.net.model.MediumVideoVo

import unnamed.ConditionChecker
import unnamed.Logger
import unnamed.ThemeColors

/**
 * Declared on BoxScope so the close icon can align to the bottom-end of the enclosing Box. It
 * keeps no state of its own: expanded comes from the caller, and the icon tap, a dismiss and an
 * item tap only report back through onShow, onDismissRequest and onDelete.
 */
@Composable
fun BoxScope.IgnoreOrReportView(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    onShow: () -> Unit,
    onDelete: () -> Unit
) {

    Image(
        contentDescription = null,
        modifier = Modifier.clickable {
            Logger.log("屏蔽推荐？")
            // onShow is expected to set the caller's flag so that expanded is true on the next
            // recomposition; without that the menu never opens.
            onShow()
        }.align(Alignment.BottomEnd)
            .padding(start = 0.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
        painter = painterResource(id = R.drawable.ic_close_b)
    )
    // The popup does not take focus but closes on outside taps, which reach onDismissRequest. The
    // offset places it 20dp right of and 1dp below its anchor position.
    DropdownMenu(
        modifier = Modifier.background(
            MaterialTheme.colors.background,
            RoundedCornerShape(12.dp)
        ),
        expanded = expanded,
        onDismissRequest = { onDismissRequest() },
        offset = DpOffset(20.dp, 1.dp),
        properties = PopupProperties(
            focusable = false,
            dismissOnClickOutside = true
        )
    ) {
        // Each pair is a title, drawn in primary text at 16sp, and a subtitle drawn below it in
        // secondary text at 12sp.
        val menuList = listOf<Pair<String, String>>(
            Pair("不感兴趣", "减少这类内容"),
            Pair("举报", "标题夸张、内容质量差，等")
        )

        menuList.forEachIndexed { index, pair ->
            DropdownMenuItem({
                // Both entries call the same onDelete, so either choice triggers the same action
                // in the caller.
                onDelete()
            }) {
                Column(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 10.dp)
                ) {
                    Text(
                        text = pair.first,
                        color = ThemeColors.textPrimary(),
                        fontSize = 16.sp,
                        letterSpacing = 0.sp,
                        fontWeight = FontWeight.Medium
                    )
                    Spacer(Modifier.height(2.dp))
                    Text(
                        text = pair.second,
                        color = ThemeColors.textSecondary(),
                        fontSize = 12.sp,
                        letterSpacing = 0.sp,
                        fontWeight = FontWeight.Normal
                    )
                    Spacer(Modifier.height(16.dp))
                    // Dividers go only between entries: with two entries, index 0 < 1 draws one
                    // under the first entry, and index 1 draws none.
                    if (index < menuList.size - 1) {
                        Divider(
                            color = ThemeColors.textSecondary(),
                            modifier = Modifier,
                            thickness = 0.5.dp
                        )
                    }
                }

            }
        }
    }
}


/**
 * Lays out a card with the VideoView slot first, then a Box that overlays the author row with the
 * close icon, then the title, then the tag row. The menu flag is remembered here, one per card.
 */
@Composable
fun NewsItemView(
    info: MediumVideoVo,
    onZgSelected: (Pair<EasyNavDest, String>) -> Unit,
    VideoView: @Composable () -> Unit
) {
    Column(
        modifier = Modifier
            .background(Color.White)
            .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        VideoView()

        // This flag is the only source of the menu's expanded state. The close icon sets it true,
        // and a dismiss or an item tap sets it false.
        val showMenu = remember { mutableStateOf(false) }

        // VideoTextInfo and the close icon share this Box, so the icon aligned to BottomEnd is
        // drawn over the right end of the author row.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            VideoTextInfo(info = info, onZgSelected)
            IgnoreOrReportView(
                showMenu.value,
                { showMenu.value = false },
                {
                    showMenu.value = true
                },
                onDelete = {
                    showMenu.value = false
                    // append this author to the stored, comma-separated blocked user list
                    GlobalUtil.setBlockedUserIds(GlobalUtil.getBlockedUserIds() + "," + info.userId)
                }
            )
        }

        Text(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp)
                .height(20.dp)
                .clickable {
                    // Navigation happens only when checkClickCondition() returns true; otherwise
                    // the tap does nothing and nothing is logged.
                    if (ConditionChecker.checkClickCondition()) {
                        Logger.log("title clicked")
                        // The payload is the video id as text, so id 123 gives (VideoInfo, "123").
                        onZgSelected.invoke(
                            Pair(EasyNavDest.VideoInfo, info.id.toString())
                        )
                    }
                },
            text = info.title,
            color = ThemeColors.textPrimary(),
            fontSize = 15.sp,
            overflow = TextOverflow.Ellipsis,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1,
        )

        TagView(tagText = info.circleName, subText = info.createTime) {
            // The circle payload joins the category id and the circle id with a comma, so category
            // 3 and circle 42 give "3,42". The receiver has to split on that comma.
            onZgSelected.invoke(Pair(EasyNavDest.CircleInfo, info.circleCategoryId.toString()+","+info.circleId))
        }
    }
}


/**
 * Supplies the player area as NewsItemView's slot. The ExoPlayer comes from the caller and is only
 * prepared and played here, never released.
 */
@Composable
fun VideoNewsItem(
    exoPlayer: ExoPlayer,
    info: MediumVideoVo,
    onZgSelected: (Pair<EasyNavDest, String>) -> Unit
) {
    NewsItemView(info, onZgSelected) {
        // aspectRatio 1.777 sets height to width / 1.777, so a card 360dp wide gets a video area
        // about 202.6dp tall.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.777f)
        ) {
            AndroidPlayerView(
                context = LocalContext.current,
                player = exoPlayer
            )

            // The cover mask starts out shown, and nothing here sets it back to true. Once tapped,
            // it stays hidden while this composable remains in composition; a freshly composed
            // card shows the mask again.
            val showMask = remember { mutableStateOf(true) }
            if (showMask.value) {
                // matchParentSize makes the mask cover exactly the player area without changing
                // the Box's measured size, which the aspectRatio already fixes.
                Box(modifier = Modifier.matchParentSize()) {
                    AsyncImage(
                        info.frontUrl,
                        contentDescription = null,
                        modifier = Modifier
                            .matchParentSize()
                            .clickable {
                                // Only when isPlaying is false are prepare() and then play() called, in that
                                // order. The mask is hidden either way, so this handler runs at
                                // most once per mask.
                                if (!exoPlayer.isPlaying) {
                                    exoPlayer.prepare()
                                    exoPlayer.play()
                                }

                                showMask.value = false
                            })

                    // Centered over the cover image. The icon has no click handler of its own.
                    Image(
                        painter = painterResource(id = R.drawable.ic_play_w),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
            }
        }
    }
}

/**
 * Author row with avatar and nickname. A tap anywhere on it sends (BloggerInfo, userId as text)
 * once the click condition passes.
 */
@Composable
private fun VideoTextInfo(
    info: MediumVideoVo,
    onSelected: (Pair<EasyNavDest, String>) -> Unit
) {
    Row(
        modifier = Modifier
            .clickable {
                if (ConditionChecker.checkClickCondition()) {
                    Logger.log("VideoTextInfo title clicked")
                    onSelected.invoke(
                        Pair(
                            EasyNavDest.BloggerInfo,
                            info.userId.toString()
                        )
                    )
                }
            }
            .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 0.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // profile_picture
        AsyncImage(
            model = info.profilePicture,
            contentDescription = "",
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .clip(RoundedCornerShape(15.dp))
                .width(30.dp)
                .height(30.dp)
                .clip(MaterialTheme.shapes.medium)
                .align(Alignment.CenterVertically)
        )

        // The nickname stays on one line and ends with an ellipsis when it is too long for the
        // space left after the 30dp avatar.
        Text(
            modifier = Modifier
                .padding(start = 8.dp, top = 0.dp, end = 12.dp, bottom = 0.dp)
                .align(Alignment.CenterVertically),
            text = info.nickName,
            color = ThemeColors.textPrimary(),
            fontSize = 15.sp,
            fontWeight = FontWeight.Normal,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * One row holding a tag button on the left and subText aligned to the right edge. onClick fires
 * only from the button, not from subText.
 */
@Composable
private fun TagView(
    tagText: String,
    subText: String,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 0.dp)
            .wrapContentHeight()
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // wrapContentWidth lets the button take its content's width, with 12dp horizontal and 4dp
        // vertical padding around the icon, label and arrow.
        TextButton(
            onClick = { onClick() }, modifier = Modifier
                .wrapContentWidth(Alignment.End),
            shape = RoundedCornerShape(4.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(id = R.color.tag_button_bg)
            ),
            contentPadding = PaddingValues(
                horizontal = 12.dp,
                vertical = 4.dp,
            )
        ) {
            Row(
                modifier = Modifier.wrapContentHeight(
                    align = Alignment.CenterVertically,
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    contentDescription = null,
                    painter = painterResource(id = R.drawable.ic_tag_eye)
                )

                Text(
                    modifier = Modifier.padding(horizontal = 4.dp, vertical = 0.dp),
                    text = tagText,
                    color = colorResource(id = R.color.text_color_tag),
                    fontSize = 12.sp
                )

                Image(
                    contentDescription = null,
                    modifier = Modifier.align(alignment = Alignment.CenterVertically),
                    painter = painterResource(id = R.drawable.ic_tag_go)
                )
            }
        }

        // This Text is measured after the button, so fillMaxWidth takes only the row width that
        // remains. TextAlign.End then pushes subText, which is the creation time in NewsItemView,
        // to the right edge.
        Text(
            text = subText,
            textAlign = TextAlign.End,
            modifier = Modifier
                .fillMaxWidth(fraction = 1f)
                .align(Alignment.CenterVertically)
                .wrapContentHeight(),
            color = colorResource(id = R.color.text_color_999),
            fontSize = 12.sp
        )
    }
}
