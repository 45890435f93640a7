/*
 * Renders a blogger's profile screen in Compose. BloggerInfoPage observes the view model's detail
 * and follow-result LiveData, merges a successful follow result into the detail's flag, and passes
 * that merged copy to an immersive lazy page. BloggerTopInfo draws the header: an avatar
 * overlapping a gradient card, plus a button whose tap is reported back as an index and the
 * detail. The page then either launches login or calls the view model. Below the header come
 * optional fan-group, topic and activity sections, each shown only when its list is non-empty,
 * followed by paged video items.
 */
package com.melnetro.life.ui.page.blogger

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.compose.collectAsLazyPagingItems
import coil.compose.AsyncImage
import com.google.gson.Gson as JsonConverter
import com.google.gson.JsonArray as JsonArrayNode
import com.melnetro.life.GlobalUtil
import com.melnetro.life.R
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.components.LazyImmersePage
import com.melnetro.life.ui.page.club.InfoTopAppBar
import com.melnetro.life.ui.page.follow.MyActivities
import com.melnetro.life.ui.page.follow.Title
import com.melnetro.life.ui.page.follow.MyTopics
import com.melnetro.life.ui.page.news.VideoNewsItem
import com.melnetro.life.utils.rememberUrlPlayer
import com.melnetro.netmodule.net.model.BloggerDetail
import com.melnetro.netmodule.net.model.FansGroupInfo
import unnamed.ChatNavigator
import unnamed.ImagePlaceholder
import unnamed.Logger
import unnamed.SuccessResult
import unnamed.TextPrimary
import unnamed.TextSecondary
import unnamed.launchLogin

/**
 * Screen for one blogger identified by userId. back closes the screen. onZgSelected receives a
 * destination with a string argument, and it is passed down to the topic, activity and video
 * composables.
 */
@Composable
fun BloggerInfoPage(
    userId: Long,
    model: BloggerViewModel = hiltViewModel<BloggerViewModel>(),
    back: () -> Unit,
    onZgSelected: (Pair<EasyNavDest, String>) -> Unit,
) {
    val context = LocalContext.current
    val detail by model.data.observeAsState()
    val scrollState = rememberLazyListState()
    // Converts the fade distance to pixels so it can be compared with the list's pixel scroll
    // offset. At density 2.0, 239dp becomes 478px.
    val threshold = with(LocalDensity.current) {
        239.dp.roundToPx()
    }
    // Top bar alpha rises linearly while the first item scrolls, then stays at 1. With a 478px
    // threshold, an offset of 239px gives 0.5. Any offset of 478px or more, or any first visible
    // index above 0, gives 1.
    val alpha by derivedStateOf {
        if (scrollState.firstVisibleItemIndex == 0) {
            if (scrollState.firstVisibleItemScrollOffset < threshold)
                scrollState.firstVisibleItemScrollOffset.toFloat() / threshold
            else 1f
        } else {
            1f
        }
    }
    // A local var, so the follow result can replace the flag for display without writing back into
    // the model's LiveData value.
    var infoDetail = detail
    val focusStatus by model.focusResult.observeAsState()
    Logger.log("focusStatus :$focusStatus")
    // Paged videos for this userId, read by index in the last items block.
    val items = model.getVideos(userId).collectAsLazyPagingItems()
    // Only a follow result reporting success overrides the flag. The new flag is true only when
    // the result is a SuccessResult whose data is true; any other successful result type yields
    // false.
    if (focusStatus?.isSuccess == true && infoDetail != null) {
        Logger.log("focusStatus 修改状态前 ${infoDetail?.flag}")
        infoDetail = infoDetail?.copy(
            flag = (focusStatus as? SuccessResult<Boolean>)?.data == true
        )
        Logger.log("focusStatus 最新状态 ${infoDetail?.flag}")
    }
    // The page receives the list state so that scrolling drives the alpha above. The top bar,
    // cover image and header card are supplied as separate slots.
    LazyImmersePage(
        16.dp,
        scrollState,
        topBar = {
            InfoTopAppBar(alpha, infoDetail?.nickName ?: "", back)
        },
        topImage = {
            //顶图
            AsyncImage(
                model = infoDetail?.profilePicture ?: "",
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.2019231f),
                contentScale = ContentScale.Crop
            )
        },
        topInfo = {
            val context = LocalContext.current
            infoDetail?.let {
                // Every tap first checks the stored token. An empty token sends the user to login
                // instead of acting. Index 0 calls focusBlogger with 1 when the blogger is already
                // followed and 0 otherwise. Index 1 opens a chat, with the picture defaulting to
                // an empty string.
                BloggerTopInfo(it) { index, detail ->
                    if (GlobalUtil.getToken().isEmpty()) {
                        launchLogin(context)
                    } else when (index) {
                        //点击关注
                        0 -> model.focusBlogger(
                            detail.userId,
                            if (detail.flag) 1 else 0
                        )
                        //点击私信
                        1 -> ChatNavigator.openChat(
                            detail.userId,
                            detail.nickName,
                            detail.profilePicture ?: ""
                        )
                    }
                }
            }
        },
        itemSpacing = -74
    ) {
        // fansGroupList is parsed only when it actually is a Gson JsonArray. Each element is
        // converted to FansGroupInfo with a fresh Gson instance. Any other type yields null, so
        // the section is skipped.
        item {
            // fan groups arrive as a raw JSON array
            val fansGroups = (infoDetail?.fansGroupList as? JsonArrayNode)?.map {
                JsonConverter().fromJson(it, FansGroupInfo::class.java)
            }
            if (!fansGroups.isNullOrEmpty())
                GroupNdBanners(fansGroups)
        }
        item {
            // A null list counts as size 0, so the non-null assertion below runs only after a size
            // above 0 has been seen.
            if ((infoDetail?.circleFocusList?.size ?: 0) > 0) {
                MyTopics(infoDetail?.circleFocusList!!, onClick = onZgSelected)
            }
        }
        item {
            // Copied to a local so the emptiness check and the use below read the same value.
            val activityList = infoDetail?.activityList
            if (activityList?.isNotEmpty() == true) {
                Spacer(modifier = Modifier.height(16.dp))
                // The first callback navigates to BloggerActivityList with userId as a string.
                // Item taps go straight to onZgSelected, and the last callback does nothing.
                MyActivities(
                    "参与的活动",
                    activityList!!,
                    Modifier
                        .fillMaxWidth(1f)
                        .padding(horizontal = 16.dp),
                    { onZgSelected(EasyNavDest.BloggerActivityList to "$userId") },
                    onZgSelected,
                    {}
                )
                // The spacers exist only alongside the activity list, so an empty list leaves no
                // gap.
                Spacer(modifier = Modifier.height(28.dp))
            }
        }

        // One row per paged item. Indexing into items is what asks the paging source to load more
        // as rows come into view. A null entry, such as an unloaded placeholder, renders nothing.
        items(items.itemCount) {
            val vo = items[it]
            if (vo != null)
                VideoNewsItem(
                    vo.url.rememberUrlPlayer(context),
                    vo,
                    onZgSelected
                )
        }
    }
}


/**
 * Header card for a blogger. onClick receives the tapped button's index together with the same
 * info object, so the caller decides what each index does.
 */
@Composable
fun BloggerTopInfo(
    info: BloggerDetail,
    onClick: (Int, BloggerDetail) -> Unit
) {
    // Negative spacing pulls the card up under the avatar. The 74dp avatar ends 41dp into the
    // card, so the card starts 33dp below the avatar's top.
    Column(
        verticalArrangement = Arrangement.spacedBy((-41).dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // zIndex(2f) keeps the avatar drawn above the card it overlaps. The placeholder circle is
        // painted before clipping, so it shows while the image loads.
        AsyncImage(
            model = info.profilePicture ?: "",
            contentDescription = "null",
            modifier = Modifier
                .zIndex(2f)
                .size(74.dp)
                .background(ImagePlaceholder, RoundedCornerShape(50))
                .clip(
                    shape = RoundedCornerShape(50)
                )
        )
        // The card fades from 90%-opaque white at the top to solid white.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            Color.White.copy(alpha = 0.9f),
                            Color.White
                        )
                    ),
                    shape = RoundedCornerShape(4.dp)
                )
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Leaves room for the 41dp of avatar overlapping the card, plus 15dp of space before
            // the nickname.
            Spacer(modifier = Modifier.height(56.dp))
            //昵称
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Bottom
            ) {
                Text(
                    text = info.nickName ?: "",
                    color = TextPrimary,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold,
                    letterSpacing = 0.sp
                )
                Spacer(modifier = Modifier.width(8.dp))
            }
            Spacer(modifier = Modifier.height(10.dp))
            //粉丝数
            val fans = arrayOf("${info.fansCount} 粉丝")
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // A divider is drawn only before entries after the first, so the single fan-count
                // entry shows none.
                fans.forEachIndexed { index, text ->
                    if (index > 0)
                        Divider(
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .padding(horizontal = 10.dp)
                                .width(0.5.dp)
                                .height(10.dp),
                            color = TextPrimary
                        )
                    Text(
                        text = text,
                        modifier = Modifier,
                        color = TextSecondary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        letterSpacing = 0.sp
                    )
                }
            }
            Spacer(modifier = Modifier.height(10.dp))
            //个人标签
            val tags = arrayOf("城市:" + (info.city ?: "暂无"))
            // The city tag falls back to a fixed placeholder label when city is null. The 6dp
            // spacer goes after every tag except the first.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                tags.forEachIndexed { index, text ->
                    Text(
                        text = text,
                        color = TextPrimary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        letterSpacing = 0.sp,
                        modifier = Modifier
                            .background(
                                color = Color(0xFFF3F2F9),
                                shape = RoundedCornerShape(4.dp)
                            )
                            .padding(start = 8.dp, top = 3.dp, end = 8.dp, bottom = 4.dp)
                    )
                    if (index != 0)
                        Spacer(modifier = Modifier.width(6.dp))
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Each pair holds an icon and a label. The label switches on info.flag, so it
                // updates once the follow-result override above changes the flag.
                arrayOf(
                    R.drawable.ic_join_small to if (info.flag) "已关注" else "关注"
                ).forEachIndexed { index, pair ->
                    OutlinedButton(
                        onClick = { onClick(index, info) },
                        shape = RoundedCornerShape(32.dp),
                        border = BorderStroke(0.5.dp, TextPrimary.copy(alpha = 0.3f))
                    ) {
                        Row(
                            modifier = Modifier.padding(horizontal = 10.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The icon is hidden on the follow button once the blogger is
                            // followed, leaving only the followed label.
                            if (index == 1 || !info.flag) {
                                Icon(
                                    painter = painterResource(id = pair.first),
                                    contentDescription = null,
                                    tint = TextPrimary
                                )
                                Spacer(modifier = Modifier.width(4.dp))
                            }
                            Text(
                                text = pair.second,
                                color = TextPrimary,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.SemiBold,
                                letterSpacing = 0.sp
                            )
                        }
                    }
                    // The 18dp gap is added only after the first button.
                    if (index == 0)
                        Spacer(modifier = Modifier.width(18.dp))
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

//粉丝群组
@Composable
fun GroupNdBanners(arr: List<FansGroupInfo>) {
    // Fan groups are shown as a titled horizontal strip inside a white rounded card, inset 16dp
    // from the screen edges.
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier.background(Color.White, RoundedCornerShape(4.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Title(
                "参与的群聊",
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 18.dp)
            )
            // The 16dp content padding lines the first and last avatars up with the title's
            // horizontal padding.
            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Each group gets a 58dp-wide column: a round 58dp avatar from faceUrl, then the
                // group name, ellipsized when it overflows.
                items(arr.size) {
                    Column(
                        modifier = Modifier.width(58.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        AsyncImage(
                            model = arr[it].faceUrl,
                            contentDescription = "null",
                            modifier = Modifier
                                .size(58.dp)
                                .background(ImagePlaceholder, RoundedCornerShape(50))
                                .clip(RoundedCornerShape(50))
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                        Text(
                            text = arr[it].name,
                            color = TextPrimary,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Normal,
                            letterSpacing = 0.sp,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
            }
            // Bottom padding inside the white card, below the strip.
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}
