/*
 * Builds a Compose screen that shows a header card over a top image, followed by a scrolling list
 * of conversation rows. ClubSessionPage hands one list state and a top bar to LazyImmersePage,
 * then adds ClubSessionTopView as the first list entry and 100 ConversationItem rows after it.
 * Each part loads its pictures with Coil from paths under WebUrls.imageHost. The only outside
 * input is the back callback, which is passed to the top bar.
 */
package com.melnetro.life.ui.page.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.melnetro.life.ui.components.LazyImmersePage
import com.melnetro.life.ui.page.club.InfoTopAppBar
import com.melnetro.life.utils.clickable

import unnamed.ThemeColors
import unnamed.WebUrls

/**
 * The caller supplies back, and it is passed unchanged as InfoTopAppBar's third argument.
 */
@Composable
fun ClubSessionPage(back: () -> Unit) {
    // Remembering the state keeps the scroll position across recompositions, and LazyImmersePage
    // receives this same object.
    val scrollState = rememberLazyListState()
    // topImage and topInfo are empty lambdas, so the header picture and card come only from the
    // first list item.
    LazyImmersePage(
        state = scrollState, topBar = {
            InfoTopAppBar(
                alpha = 0.0f,
                title = "",
                back
            )
        },
        topImage = {},
        topInfo = {}) {
        // The header is added before the rows, so it scrolls away with them.
        item(){
            ClubSessionTopView()
        }
        // Each of the 100 rows gets an empty click lambda, so tapping a row passes its id to a
        // callback that does nothing.
        items(100){
            ConversationItem(){}
        }
    }
}

/**
 * Lays a white info card over the bottom-left corner of a full-width picture.
 */
@Composable
private fun ClubSessionTopView() {

    Box(contentAlignment = Alignment.TopStart) {
        // Width is divided by 1.3392857 to get height, so a 375 dp wide screen gives an image
        // about 280 dp tall.
        AsyncImage(
            model = "${WebUrls.imageHost}/img/club_top.png",
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().aspectRatio(1.3392857f),
            contentScale = ContentScale.FillWidth,
        )

        // Modifier order matters here: the first padding stays outside the white fill, and the end
        // padding of 152 dp narrows the card before the background is drawn. On a 375 dp screen
        // the card is 375 − 16 − 152 = 207 dp wide, with 175 dp left for content after the inner
        // 16 dp padding. align(BottomStart) places the card at the image's bottom-left, and the
        // bottom padding lifts it 25 dp above that edge.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(start = 16.dp, bottom = 25.dp).fillMaxWidth().padding(end = 152.dp).background(
                color = Color.White,
                shape = RoundedCornerShape(4.dp)
            ).padding(16.dp).align(Alignment.BottomStart)
        ) {

            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = "Lolita圈子",
                    color = ThemeColors.textPrimary(),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.SemiBold,
                    letterSpacing = 0.sp,
                )
                Spacer(modifier = Modifier.width(3.dp))
                // The tag draws its background before its padding, so the pale fill surrounds the
                // text with 5 dp on each side.
                Text(
                    text = "资深玩家",
                    color = Color.Black,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Normal,

                    letterSpacing = 0.sp,
                    modifier = Modifier.background(
                        color = Color(0xFFEADCAD),
                        shape = RoundedCornerShape(8.dp)
                    ).padding(horizontal = 5.dp, vertical = 1.dp),
                    maxLines = 1
                )
            }

            Spacer(modifier = Modifier.height(4.dp))

            // A short 30 dp line separates the title row from the follower count.
            Divider(
                modifier = Modifier.width(30.dp),
                color = ThemeColors.textPrimary()
            )

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = "4.7万 粉丝",
                color = ThemeColors.textPrimary(),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 0.sp,
            )
        }
    }
}


/**
 * Draws one conversation row whose click reports the fixed id string in conversation to itemClick.
 */
@Composable
fun ConversationItem(itemClick: (String) -> Unit) {
    val conversation = "conversationId"
    // contentAlignment TopStart stacks the avatar and the text column at the same corner, and the
    // column's start padding keeps them apart.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = Color.White
            )
            .padding(horizontal = 16.dp, vertical = 0.dp)
            .clickable { itemClick(conversation) },
        contentAlignment = Alignment.TopStart
    ) {
        AsyncImage(
            model = "${WebUrls.imageHost}/img/liaotian_tupian.png",
            contentDescription = null,
            modifier = Modifier.size(48.dp)
        )

        // A start padding of 57 dp clears the 48 dp avatar and leaves a 9 dp gap.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(
                start = 57.dp
            ).fillMaxWidth()
        ) {

            Row(
                modifier = Modifier.padding(top = 5.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = "甜系lo娘群",
                    color = Color(0xFF8A8A8A),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    letterSpacing = 0.sp,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.width(3.dp))
                // Because this text is empty, only its padded background shows, so the pill is
                // about 10 dp wide.
                Text(
                    text = "",
                    color = Color.Black,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = 0.sp,
                    modifier = Modifier.background(
                    color = Color(0xFFEADCAD),
                    shape = RoundedCornerShape(8.dp)
                ).padding(horizontal = 5.dp, vertical = 1.dp),
                    maxLines = 1
                )

                // The weighted spacer takes all free width in the row, which pushes the time label
                // to the right edge.
                Spacer(modifier = Modifier.height(1.dp).weight(1f))

                Text(
                    text = "刚刚",
                    color = ThemeColors.textSecondary(),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = 0.sp,
                    maxLines = 1
                )
            }
            
            Spacer(modifier = Modifier.height(4.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // weight(1f) gives the message all width the badge does not use, and maxLines = 1
                // keeps it from wrapping within the fixed 22 dp height.
                Text(
                    text = "林小雨：哈哈哈新出的",
                    modifier = Modifier.height(22.dp).weight(1f),
                    color = ThemeColors.textPrimary(),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = 0.sp,
                    maxLines = 1
                )

                // RoundedCornerShape(50) rounds by 50 percent, so the 18 dp square becomes a
                // circle. wrapContentHeight then centers the digit vertically inside that fixed
                // size.
                Text(
                    text = "5",
                    modifier = Modifier.size(18.dp).background(
                    color = Color(0xFFEC6A65),
                    shape = RoundedCornerShape(50)
                ).wrapContentHeight(Alignment.CenterVertically),
                    color = Color.White,
                    fontSize = 11.sp,
                    letterSpacing = 0.sp,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
            }
            Spacer(modifier = Modifier.height(10.dp))

            // The divider sits inside the padded column, so it starts under the text and not under
            // the avatar.
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xFFECECEC)
            )
            
            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}
