/*
 * Compose UI for a community activities section: a header row with a title and a "more" icon, two
 * caller-supplied content slots, and a horizontal timeline of activity cards. Each card shows the
 * activity start date, a timeline marker, and an image tile with a status badge and a one-line
 * description. Navigation is never done here; every tap is reported upward as a pair of
 * destination and argument string. Start and end times arrive as millisecond strings and are
 * parsed on each composition, with unparsable values treated as 0.
 */
package com.melnetro.life.ui.page.home.circle

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.melnetro.life.R
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.utils.clickable
import com.melnetro.netmodule.net.model.ActivityVo
import kotlin.Pair
import kotlin.text.toLongOrNull
import unnamed.AppTheme
import unnamed.ThemeColors
import unnamed.formatDate

//社区 - 活动 -模块
val textColors = arrayOf(Color.White, Color(0xFF50FF57), Color(0xFFF7F8FA).copy(alpha = 0.8f))

/**
 * Emits the header, then contentTop and contentBottom, separated by fixed 20, 16 and 16 dp
 * spacers. There is no wrapping Column, so the caller's layout decides how these children are
 * stacked.
 */
@Composable
fun CircleActivities(
    title: String = stringResource(id = R.string.activity_title),//活动模块标题
    moreWhite: Boolean = false,//查看更多按钮（ 白、黑）
    onItemClick: (it: Pair<EasyNavDest, String>) -> Unit = {},
    contentTop: @Composable () -> Unit = { Text(text = "") },//顶部内容
    contentBottom: @Composable () -> Unit = { Text(text = "") }//底部内容
) {
    Row(
        modifier = Modifier.padding(horizontal = 16.dp),
        Arrangement.Start,
        Alignment.Top
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
        // The moreWhite flag picks between the light and dark drawable. A tap sends ActivityList
        // with an empty string, because the list page needs no id.
        Image(
            painter = painterResource(id = if (moreWhite) R.drawable.ic_rank_more_w else R.drawable.ic_rank_more),
            contentDescription = null,
            modifier = Modifier.clickable { onItemClick(EasyNavDest.ActivityList to "") }
        )
    }
    Spacer(modifier = Modifier.height(height = 20.dp))
    contentTop()
    Spacer(modifier = Modifier.height(height = 16.dp))
    contentBottom()
    Spacer(modifier = Modifier.height(height = 16.dp))
}

/**
 * Each ActivityVo becomes a 160 dp wide column. The scroll state is passed in so the caller can
 * observe or drive the scroll position, and onZgSelected is forwarded unchanged to every card.
 */
@Composable
fun bannerActivity(
    state: LazyListState,
    list: List<ActivityVo>,
    onZgSelected: (Pair<EasyNavDest, String>) -> Unit
) {
    LazyRow(state = state) {
        items(list.size) {
            Column(modifier = Modifier.width(160.dp)) {
                Text(
                    text = formatDate(list[it].activityStartTime.toLongOrNull() ?: 0L),
                    modifier = Modifier.fillMaxWidth(1f),
                    color = AppTheme.colors.textPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = 0.sp,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(height = 16.dp))
                // Two dividers are overlaid in a centered Box. The first is a full-width line at
                // 60% alpha; the second is a 12 dp square clipped with a 50 percent corner radius,
                // so it draws as a dot on that line. Adjacent 160 dp items have no gap, so their
                // lines touch and form one continuous track.
                Box(contentAlignment = Alignment.Center) {
                    Divider(
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colors.onSurface.copy(alpha = 0.6f)
                    )
                    Divider(
                        modifier = Modifier
                            .size(size = 12.dp)
                            .clip(RoundedCornerShape(50)),
                        color = MaterialTheme.colors.onSurface
                    )
                }
                Spacer(modifier = Modifier.height(height = 16.dp))
                ActivityImageWithInfo(
                    list[it],
                    onZgSelected
                )
            }
        }
    }
}

@Composable
fun ActivityImageWithInfo(
    info: ActivityVo,
    onItemClick: (it: Pair<EasyNavDest, String>) -> Unit = {},
) {
    val start = info.activityStartTime.toLongOrNull() ?: 0L
    val end = info.activityEndTime.toLongOrNull() ?: 0L
    // The range is inclusive at both ends. For example, start=1000, end=2000 and now=1500 counts
    // as running. If the end time fails to parse, end is 0, so any positive start gives an empty
    // range and the card never shows as running.
    val isRuning = System.currentTimeMillis() in start..end
    // When not running, the card reads not started if now is before the start time, otherwise
    // ended. If both times fail to parse, both are 0, so any real clock reading yields ended.
    val status = if (isRuning) "进行中" else if (System.currentTimeMillis() < (info.activityStartTime.toLongOrNull()
            ?: 0)
    ) "未开始" else "已结束"
    // Padding is applied before the size and background, so the 142x110 dp tile and its grey
    // background sit inset by 16 dp on each side. A tap sends ActivityDetailPage with the activity
    // id as a string.
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .width(width = 142.dp)
            .height(height = 110.dp)
            .background(Color(0xFFF7F7F9), RoundedCornerShape(4.dp))
            .clickable { onItemClick(EasyNavDest.ActivityDetailPage to info.id.toString()) }
    ) {
        // At 142 dp wide, the 1.775 aspect ratio gives an image about 80 dp tall. That leaves
        // roughly 30 dp at the bottom of the 110 dp tile for the description.
        AsyncImage(
            model = info.activityImgUrl, contentDescription = null, modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.775f)
                .clip(RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp)),
            contentScale = ContentScale.FillWidth
        )
        // The badge is laid over the image's top-left corner, on a 70% black background with its
        // top-start and bottom-end corners rounded.
        Row(
            modifier = Modifier
                .background(
                    Color.Black.copy(alpha = 0.7f),
                    RoundedCornerShape(topStart = 4.dp, bottomEnd = 12.dp)
                )
                .height(height = 25.dp)
                .padding(horizontal = 8.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The start icon appears only for running activities; the other two states show text
            // alone.
            if (isRuning) {
                Image(
                    painter = painterResource(id = R.drawable.ic_status_start),
                    contentDescription = "",
                    modifier = Modifier.padding(end = 4.dp)
                )
            }
            Text(
                text = status,
                color = textColors[0],
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                overflow = TextOverflow.Ellipsis
            )
        }
        // The description is pinned to the bottom-start of the tile, below the image, and is cut
        // to one line with an ellipsis.
        Text(
            text = info.activityDesc,
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 4.dp)
                .align(Alignment.BottomStart),
            color = ThemeColors.descTextColor(),
            fontSize = 14.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}
