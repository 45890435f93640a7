/*
 * Builds the Compose screen for followed circles and the reusable sections it is made of: activity
 * cards, an activity list, a horizontal row of orgs and a list of topics. CircleFollowPage reads a
 * state from the view model's LiveData and a paged video list from the same model. It shows a
 * spinner or an error view until the state is a success, then hands the CircleAttentions result to
 * fixed header renderers, followed by one row per paged video. The sections never navigate
 * themselves: clicks hand an EasyNavDest paired with an id or encoded URL, or a bare id string for
 * MyOrg, to the caller's callback.
 */
package com.melnetro.life.ui.page.follow

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.compose.collectAsLazyPagingItems
import coil.compose.AsyncImage
import com.melnetro.life.R
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.components.boxWithDrawableBg
import com.melnetro.life.ui.components.ErrorOrEmptyView
import com.melnetro.life.ui.page.home.circle.textColors
import com.melnetro.life.ui.page.webview.encodeUrl
import com.melnetro.life.utils.clickable
import com.melnetro.netmodule.net.model.ActivityVo
import com.melnetro.netmodule.net.model.CircleAttentions
import com.melnetro.netmodule.net.model.Focus
import com.melnetro.netmodule.net.model.Org
import java.text.SimpleDateFormat
import unnamed.AppTheme
import unnamed.ErrorResult
import unnamed.Logger
import unnamed.SuccessResult
import unnamed.ThemeColors
import unnamed.WebUrls

@Composable
fun CircleFollowPage(
    model: FollowViewModel = hiltViewModel(),
    onZgSelected: ((Pair<EasyNavDest, String>) -> Unit),
) {

    // The observed state stays null until the LiveData first emits, and that null case drives the
    // spinner below.
    val state by model.defaultLiveData.observeAsState()
    val context = LocalContext.current
    // Collected above the early returns, so the paging items are set up on every composition
    // whichever branch is taken.
    val pages = model.getVideoPages().collectAsLazyPagingItems()
    if (state == null) {
        CircularProgressIndicator()
        return
    }

    if (state is ErrorResult) {
        ErrorOrEmptyView()
        return
    }
    // Any other non-null state that is neither an ErrorResult nor a success renders nothing at
    // all.
    if (state?.isSuccess() != true)
        return

    // A true isSuccess() is taken to mean the state is a SuccessResult carrying CircleAttentions,
    // so the whole result is passed on to each section renderer.
    val data = (state as SuccessResult<CircleAttentions>)
    // Four fixed header items come first, then one item per paged video; the header order here is
    // the on-screen order.
    LazyColumn(Modifier) {
        item {
            renderCircleSection(data, onZgSelected)
        }
        item {
            renderFocusUsers(data, onZgSelected)
        }
        item {
            renderCapsuleAd(data, onZgSelected)
        }
        item {
            renderActivityList(data, onZgSelected)
        }
        // pages[index] returns null for a placeholder that has not loaded yet, and reading it also
        // lets paging fetch more as the list scrolls.
        items(pages.itemCount) { index ->
            renderVideoItem(index, pages[index], context, onZgSelected)
        }
    }
}

/**
 * Fractions passed to fillMaxWidth and fillMaxHeight in FollowActivityItem: the first sizes the
 * image against the row width, and the other two size the description and date texts inside the
 * text column.
 */
val SPLITE_RATE_1 = 0.41399416f
val SPLITE_RATE_2 = 0.5555556f
val SPLITE_RATE_3 = 0.44444445f

@Composable
fun FollowActivityItem(onZgSelected: ((Pair<EasyNavDest, String>) -> Unit),item: ActivityVo) {
    // One card per activity: an image on the left with a status badge drawn over it, and the
    // description and start date to its right.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp)
            .background(
                Color.White,
                RoundedCornerShape(topStart = 4.dp, bottomStart = 4.dp)
            )
            .clickable {
                // The numeric id is turned into a string because the navigation callback carries
                // string arguments.
                onZgSelected(EasyNavDest.ActivityDetailPage to item.id.toString())
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Box(contentAlignment = Alignment.TopStart) {
            // The image width is SPLITE_RATE_1 of the row width, and the Box lets the badge Row
            // below overlap its top-start corner.
            AsyncImage(
                model = item.activityImgUrl,
                contentDescription = "null",
            Modifier.fillMaxWidth(SPLITE_RATE_1)
            )

            Row(
                modifier = Modifier
                    .background(
                        Color.Black.copy(alpha = 0.7f), RoundedCornerShape(
                            topStart = 4.dp,
                            bottomEnd = 12.dp
                        )
                    )
                    .padding(horizontal = 8.dp, vertical = 4.dp)
                    .height(25.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Times are epoch-millisecond strings, and an unparseable value becomes 0. For
                // example, with start 1700000000000 and end "abc", the end becomes 0 and the range
                // 1700000000000..0 is empty, so isStart is false. Because the current time is past
                // the start, the label reads ended.
                val time = item.activityStartTime.toLongOrNull()?:0L
                val timeEnd = item.activityEndTime.toLongOrNull()?:0L
                // The range is inclusive at both ends, so a card whose start or end equals the
                // current millisecond counts as started.
                val isStart = System.currentTimeMillis() in time..timeEnd
                // Only the started state shows the extra status icon; the not-started and ended
                // states show the text alone.
                if(isStart) {
                    Image(
                        painter = painterResource(R.drawable.ic_status_start),
                        contentDescription = "",
                        modifier = Modifier.padding(end = 4.dp)
                    )
                }
                // The labels mean started, not started, and ended. Not started is chosen only when
                // the current time is before the parsed start, and everything else that is not in
                // range reads as ended.
                Text(
                    text = if (isStart) {
                        "已开始"
                    }else if (System.currentTimeMillis() < time){
                        "未开始"
                    }else{
                        "已结束"
                    },
                    color = textColors[0],
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    fontWeight = FontWeight.Normal,
                )
            }
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 12.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(SPLITE_RATE_2),
                text = item.activityDesc,
                fontWeight = FontWeight.Medium,
                fontSize = 15.sp,
                letterSpacing = 0.sp,
                color = ThemeColors.desc(),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )

            Text(
                modifier = Modifier
                    .padding(top = 18.dp)
                    .fillMaxHeight(SPLITE_RATE_3)
                    .fillMaxWidth(),
                text = try {
                    // The start time is formatted as month-day in the device's default time zone,
                    // and a start string that fails to parse leaves the date blank instead of
                    // failing the card.
                    SimpleDateFormat("MM-dd").format(item.activityStartTime.toLong())
                } catch (e: Exception) {
                    ""
                } ,
                fontSize = 12.sp,
                letterSpacing = 0.sp,
                color = ThemeColors.time(),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }

    }
}

/**
 * Stacks a title with a more link, one FollowActivityItem per activity in list order, and then the
 * caller's bottomButtons slot. An empty list still shows the title and the buttons.
 */
@Composable
fun MyActivities(
    title: String = "关注圈子的活动",
    list: List<ActivityVo>,
    modifier: Modifier = Modifier.fillMaxWidth(1.0f).padding(horizontal = 20.dp),
    onMoreClick: () -> Unit,
    onZgSelected: ((Pair<EasyNavDest, String>) -> Unit),
    bottomButtons: @Composable () -> Unit
) {
    Column(
        modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // onMoreClick is wrapped in a lambda rather than passed directly, and the title's bottom
        // padding spaces it from the first card.
        TitleNdMore(title, Modifier.padding(bottom = 16.dp), onMore = { onMoreClick() })
        list.forEach {
            FollowActivityItem(onZgSelected,it)
        }
        bottomButtons()
    }

}

@Composable
fun MyOrg(
    title: String = "我的圈子",
    list: List<Org> = emptyList(),
    itemWidth: Int = 88,
    itemHeight: Int = 58,
    shape: Shape? = RoundedCornerShape(4.dp),
    onClick: (String) -> Unit = {},
){
    // Logs the first org, or null when the list is empty.
    Logger.log("MyOrg first:"+list.firstOrNull())
    // The whole block is drawn over a drawable background, with 16dp of horizontal padding outside
    // it.
    boxWithDrawableBg(R.mipmap.wodeshetuan_beijing, Modifier.padding(horizontal = 16.dp).fillMaxWidth()) {
        Column(modifier = Modifier
            .padding(top = ContentPadding), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Row(modifier = Modifier
                .padding(horizontal = 16.dp).fillMaxWidth().wrapContentHeight(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start) {
                // The weight(1f) makes the title take all width the add icon leaves over, so a
                // long title is cut with an ellipsis instead of pushing the icon out.
                Text(text = title, Modifier.fillMaxWidth().weight(1f), color = Color(0xFFA45A2E), overflow = TextOverflow.Ellipsis,
                    fontWeight = FontWeight.SemiBold, fontSize = 16.sp, letterSpacing = 0.sp
                )
                Icon(
                    painter = painterResource(id = R.drawable.ic_add_circle),
                    contentDescription = "add",
                    tint = Color(0xFFD5995C),
                    modifier = Modifier.clickable {
                        // The add icon passes an empty id to the same callback that renderOrgRow
                        // receives below.
                        onClick("")
                    }
                )
            }

            Spacer(modifier = Modifier.height(12.dp))

            // 横向列表
            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(20.dp)
            ) {
                // A null shape becomes square corners, so renderOrgRow always receives a non-null
                // Shape. The org taps and the add icon share the same onClick.
                renderOrgRow(list, itemWidth, onClick, itemHeight, shape ?: RoundedCornerShape(0.dp))
            }

            Spacer(modifier = Modifier.height(19.dp))
        }
    }

}

@Composable
fun MyTopics(arr: List<Focus>, onClick: (Pair<EasyNavDest, String>) -> Unit) {
    Column(
        Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, Alignment.Start
    ) {
        val modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 16.dp)
        // A title tap builds the topic-list URL and passes it encoded with encodeUrl, so it can
        // travel as a single string argument to WebViewPage.
        TitleIconNdMore("参与的话题", R.drawable.ic_huanti_title, modifier.clickable(false) {
            val url: String = WebUrls.topicList()
                Logger.log("参与的话题H5 url:$url")
                onClick(EasyNavDest.WebViewPage to url.encodeUrl())
        })
        arr.forEachIndexed { index, it ->
            Row(modifier = Modifier
                .padding(start = 16.dp)
                .clickable(false) {
                    // arr[index] is the same element as it, so the log, the URL and the image all
                    // refer to the row's own topic.
                    Logger.log("todo 跳转h5 use topicId :"+arr[index].focusId)
                    val url: String = WebUrls.topicDetail(arr[index].focusId)
                    onClick(EasyNavDest.WebViewPage to url.encodeUrl())
                },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                AsyncImage(
                    model = arr[index].focusPortraitUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .size(48.dp)
                        .background(
                            ThemeColors.placeholder(),
                            RoundedCornerShape(4.dp)
                        )
                        .clip(RoundedCornerShape(4.dp)),
                )

                Text(
                    modifier = Modifier.padding(12.dp),
                    text = it.focusTitle,
                    fontSize = 15.sp,
                    color = AppTheme.colors.title,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
            // Spacers go only between rows, so n topics get n-1 gaps of 16dp plus the fixed 20dp
            // after the last row.
            if (index != arr.size - 1) {
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
        Spacer(modifier = Modifier.height(20.dp))
    }
}

@Composable
fun MyTopicsBox(
    arr: List<Focus>,
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 20.dp),
    onClick: (Pair<EasyNavDest, String>) -> Unit
){
    // FillBounds stretches the background drawable to the box size, whatever number of topic rows
    // it holds.
    boxWithDrawableBg(  R.mipmap.remen_beijing_two ,modifier = modifier, scale = ContentScale.FillBounds) {
        MyTopics(arr, onClick)
    }
}
