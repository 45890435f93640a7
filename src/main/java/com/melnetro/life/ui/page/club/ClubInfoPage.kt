/*
 * Builds a club detail screen in Jetpack Compose from a ClubDetail held in ClubViewModel.
 * ClubInfoPage reads two LiveData values: a status result that carries the detail, and a second
 * result whose Boolean, when successful, replaces attentionStatus in a local copy of that detail.
 * Once a detail exists, it feeds a LazyImmersePage: the list scroll offset sets the top bar's
 * alpha, ClubTopInfo fills the header, and list items hold the manager card, activities and
 * gallery. Join presses leave ClubTopInfo as action id 1 and go to ClubInfoAction. The "more"
 * links and gallery navigation go out through onZgSelected.
 */
package com.melnetro.life.ui.page.club

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.google.accompanist.flowlayout.FlowRow
import com.melnetro.life.R
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.components.LazyImmersePage
import com.melnetro.life.ui.page.follow.TitleNdMore
import com.melnetro.life.ui.page.home.circle.textColors
import com.melnetro.life.ui.theme.updateStatusBarColor
import com.melnetro.life.utils.clickable
import com.melnetro.netmodule.net.model.ActivityVo
import com.melnetro.netmodule.net.model.ClubDetail
import com.melnetro.netmodule.net.model.CommunityManagerVO
import kotlin.jvm.internal.Ref
import unnamed.ConditionChecker
import unnamed.Logger
import unnamed.SuccessResult
import unnamed.ThemeColors

/**
 * Header card with the avatar overlapping its top edge. Its only output is onAction(1, detail)
 * from the join button; the click sends the same id whatever attentionStatus is, so the receiver
 * decides between joining and leaving.
 */
@Composable
fun ClubTopInfo(
    detail: ClubDetail,
    onAction: (Int, ClubDetail) -> Unit
) {
    // Description line limit: it starts at 2, and tapping the text sets it to Int.MAX_VALUE to
    // show everything. Nothing sets it back, and remember has no key, so the text stays expanded
    // across recompositions for as long as this composable stays in the composition.
    val showMaxLines = remember { mutableStateOf(2) }

    // 负间距让头像压在下方卡片上
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy((-41).dp)
    ) {
        // zIndex(2f) draws the avatar above the card that follows, which would otherwise paint
        // over it because it is composed later. With a 74dp avatar and -41dp spacing, 33dp sits
        // above the card and 41dp overlaps it.
        AsyncImage(
            model = detail.communityPortraitUrl, contentDescription = "null",
            modifier = Modifier
                .zIndex(2f)
                .size(74.dp)
                .clip(RoundedCornerShape(50))
        )
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(4.dp)
                )
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 56dp clears the 41dp of avatar inside the card and leaves 15dp above the club name.
            Spacer(modifier = Modifier.height(56.dp))
            Text(
                text = detail.communityName,
                color = ThemeColors.textPrimary(),
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 0.sp
            )
            Spacer(modifier = Modifier.height(20.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Shows at most the first four member icons, but the count uses the full list
                // size: with 10 users there are 4 icons and the text "10人". A null userList shows
                // no icons and a count of 0.
                detail.userList?.take(4)
                    ?.forEach { userIcon ->
                        AsyncImage(
                            model = userIcon,
                            contentDescription = "null",
                            modifier = Modifier
                                .size(22.dp)
                                .background(color = ThemeColors.pageBackground(), shape = RoundedCornerShape(50))
                                .clip(RoundedCornerShape(50))
                        )
                        Spacer(modifier = Modifier.width(5.dp))
                    }
                Text(
                    text = "${detail.userList?.size ?: 0}人",
                    color = ThemeColors.textPrimary(),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = 0.sp
                )
                Text(
                    text = "个社团成员",
                    color = ThemeColors.textSecondary(),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = 0.sp
                )
                Icon(
                    painter = painterResource(id = R.drawable.ic_right), modifier = Modifier
                        .size(12.dp), contentDescription = null,
                    tint = ThemeColors.textPrimary()
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
            // animateContentSize animates the height change when maxLines jumps from 2 to
            // unlimited after a tap.
            Surface(
                modifier = Modifier
                    .animateContentSize()
                    .padding(1.dp),
                color = Color.White
            ) {
                Text(
                    text = detail.communityDesc, modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .clickable { showMaxLines.value = Int.MAX_VALUE },
                    color = ThemeColors.textSecondary(),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = 0.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = showMaxLines.value
                )
            }
            Spacer(modifier = Modifier.height(30.dp))
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                Spacer(modifier = Modifier.width(18.dp))
                Button(
                    onClick = {
                        onAction(1, detail)
                    }, colors = ButtonDefaults.buttonColors(
                        backgroundColor = ThemeColors.buttonBackground()
                    )
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Only attentionStatus 1 shows the joined label; 0, null-like defaults or
                        // any other value show the join icon and text.
                        if(detail.attentionStatus == 1) {
                            Text(
                                text = "已加入", color = Color.White,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.SemiBold,
                                letterSpacing = 0.sp
                            )
                        }else {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_join_small),
                                contentDescription = null,
                                tint = Color.White
                            )
                            Spacer(modifier = Modifier.width(2.dp))
                            Text(
                                text = "加入", color = Color.White,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.SemiBold,
                                letterSpacing = 0.sp
                            )
                        }
                    }

                }
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Top bar for the scrolling page. Alpha runs from 0 to 1 and fades the background, the status bar
 * colour and the title together, while the back and share icons keep full opacity. The top padding
 * equals the status bar inset, so the bar sits just below the status bar.
 */
@Composable
fun InfoTopAppBar(alpha: Float = 1f, title: String = "", onBack: () -> Unit = {}) {

    // 顶部留出状态栏高度
    val padding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    TopAppBar(
        modifier = Modifier.padding(top = padding),
        backgroundColor = Color.White.copy(alpha = alpha),
        elevation = 0.dp, contentPadding = PaddingValues(0.dp)
    ) {
        // Called from inside the bar content, so every recomposition with a new alpha also
        // recolours the status bar to match the bar background.
        updateStatusBarColor(color = Color.White.copy(alpha = alpha))
        Icon(painter = painterResource(id = R.drawable.ic_back_w),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 16.dp)
                .clickable { onBack() },
            tint = ThemeColors.textPrimary())
        Text(
            text = title, color = ThemeColors.textPrimary().copy(alpha = alpha),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = 0.sp,
            modifier = Modifier.weight(1f),
            textAlign = TextAlign.Center,
            maxLines = 1
        )
        // The share icon is composed only while ConditionChecker.isEnabled() returns true.
        // Otherwise the weighted title takes the freed width.
        if (ConditionChecker.isEnabled()) {
            Icon(painter = painterResource(id = R.drawable.ic_share),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 16.dp)
                    .clickable { },
                tint = ThemeColors.textPrimary())
        }
    }
}

/**
 * Manager card: avatar, nickname, labels, a two-line description and, when present, a horizontal
 * strip of good members. The leading Spacer is emitted into the caller's layout ahead of the card,
 * not inside it.
 */
@Composable
fun AdminInfo(vo: CommunityManagerVO) {
    Spacer(modifier = Modifier.height(16.dp))
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .background(
                color = Color.White,
                shape = RoundedCornerShape(4.dp)
            )
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.Top) {
            AsyncImage(
                model = vo.profilePicture, contentDescription = null,
                modifier = Modifier
                    .size(70.dp)
                    .background(color = ThemeColors.pageBackground(), shape = RoundedCornerShape(50))
                    .clip(RoundedCornerShape(50))
            )
            Spacer(modifier = Modifier.width(12.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(6.dp))
                Text(
                    text = vo.nickName, color = ThemeColors.textPrimary(),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    letterSpacing = 0.sp
                )
                Spacer(modifier = Modifier.height(8.dp))
                // userLabel is tested with as? List<*>. Null or any non-list value shows the
                // single placeholder label "暂无标签". An empty list passes the cast and shows no
                // labels at all. Each element is rendered through a string template, so non-string
                // entries show their toString().
                Row {
                    ((vo.userLabel as? List<*>) ?: listOf("暂无标签"))
                        .forEach { s ->
                            Text(
                                text = "$s", modifier = Modifier
                                    .background(
                                        Color(0xFFEBEDF0),
                                        shape = RoundedCornerShape(4.dp)
                                    )
                                    .padding(start = 8.dp, top = 3.dp, end = 8.dp, bottom = 4.dp),
                                color = ThemeColors.textPrimary(), fontSize = 12.sp,
                                fontWeight = FontWeight.Normal,
                                letterSpacing = 0.sp,
                            )
                            Spacer(modifier = Modifier.width(6.dp))
                        }
                }
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        // Unlike the header description, this text has no tap-to-expand and is always cut to two
        // lines with an ellipsis.
        Text(
            text = vo.userDesc,
            color = ThemeColors.textSecondary(), fontSize = 13.sp, fontWeight = FontWeight.Normal,
            letterSpacing = 0.sp,
            overflow = TextOverflow.Ellipsis, maxLines = 2
        )
        Spacer(modifier = Modifier.height(16.dp))
        // A null member list counts as empty, and an empty list hides the whole good-member
        // section, title included.
        val ccc = vo.communityGoodMemberList ?: emptyList()
        if (ccc.isNotEmpty()) {
            Column(
                modifier = Modifier.background(
                    color = ThemeColors.pageBackground(),
                    shape = RoundedCornerShape(4.dp)
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "优秀成员",
                    modifier = Modifier.padding(start = 12.dp, top = 12.dp)
                )
                Spacer(modifier = Modifier.height(12.dp))
                LazyRow(
                    contentPadding = PaddingValues(horizontal = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Each member is shown only as its toString() text, in a horizontally
                    // scrolling row with 12dp gaps.
                    items(ccc.size) { index ->
                        val itemVo = ccc[index]
                        Text(text = itemVo.toString())
                    }
                }
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    }
}

/**
 * List of activity rows under a title with a more link. The modifier parameter applies only to
 * each row's image, not to the card. Its default 88dp square matches the fixed 88dp row height. A
 * status badge is stacked over the image's top-left corner through the Box.
 */
@Composable
fun ClubActivities(
    modifier: Modifier = Modifier.size(88.dp),
    title: String = "社团活动",
    list: List<ActivityVo> = emptyList(), onMore: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .background(
                color = Color.White,
                shape = RoundedCornerShape(4.dp)
            )
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Gaps add up here. The title's 16dp bottom padding plus the column's 16dp spacing put
        // 32dp above the first row. Between rows, the 4dp spacer is itself a child, so 16 + 4 + 16
        // = 36dp separate them.
        TitleNdMore(text = title, modifier = Modifier.padding(bottom = 16.dp), onMore = onMore)
        list.forEachIndexed { index, vo ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(88.dp)
                    .background(
                        Color.White,
                        RoundedCornerShape(topStart = 4.dp, bottomStart = 4.dp)
                    )
            ) {
                Box {
                    AsyncImage(
                        model = vo.activityImgUrl, contentDescription = "null",
                        modifier = modifier,
                        contentScale = ContentScale.FillBounds
                    )
                    Row(
                        modifier = Modifier
                            .background(
                                Color.Black.copy(alpha = 0.7f),
                                RoundedCornerShape(topStart = 4.dp, bottomEnd = 12.dp)
                            )
                            .padding(horizontal = 8.dp)
                            .height(25.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Only status 1 gets the started icon in front of the label.
                        if (vo.activityStatus == 1) {
                            Image(
                                painter = painterResource(R.drawable.ic_status_start),
                                contentDescription = "",
                                modifier = Modifier.padding(end = 4.dp)
                            )
                        }
                        // 0 maps to "未开始" and 1 to "已开始". Any other value, including unknown
                        // codes, falls through to "已结束".
                        val text = when (vo.activityStatus) {
                            0 -> "未开始"
                            1 -> "已开始"
                            else -> "已结束"
                        }
                        Text(
                            text = text,
                            color = textColors[0],
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }

                // fillMaxSize inside the Row takes the width left after the image, so the text
                // column shrinks if a larger image modifier is passed in.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .height(88.dp)
                        .padding(start = 12.dp, top = 12.dp, end = 16.dp, bottom = 0.dp)
                ) {
                    Text(
                        text = vo.activityName,
                        modifier = Modifier.fillMaxWidth(),
                        color = ThemeColors.textPrimary(),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        letterSpacing = 0.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Spacer(modifier = Modifier.height(5.dp))
                    Text(
                        text = vo.activityDesc,
                        modifier = Modifier.fillMaxWidth(),
                        color = ThemeColors.textSecondary(),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        letterSpacing = 0.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // weight(1f) makes this row fill the column height left under the two texts,
                    // and Alignment.Bottom then pins the person icon to the bottom of the 88dp
                    // row.
                    Row(modifier = Modifier.width(80.dp).weight(1f),
                        verticalAlignment = Alignment.Bottom) {
                        Image(
                            painter = painterResource(R.drawable.ic_activity_person),
                            contentDescription = null
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                    }
                }
            }
            // The spacer is skipped after the last row, so the card's 20dp bottom padding alone
            // closes the list.
            if(index != list.size-1) {
                Spacer(modifier = Modifier.height(4.dp))
            }
        }
    }
}

/**
 * Gallery card: the first image shown full width, then up to six thumbnails three per line, seven
 * images at most. Every click reports the image's index in the full list together with the whole
 * list.
 */
@Composable
fun ClubGallery(
    list: List<String>,
    onItemClick: (Int, List<String>) -> Unit,
    onMore: () -> Unit,
) {
    Spacer(modifier = Modifier.height(16.dp))
    // Thumbnail width in dp, using integer maths: the screen width minus the 16dp margins on each
    // side, split in three, minus 2 for the 2dp gaps. On a 360dp screen, (360 - 32) / 3 - 2 = 109
    // - 2 = 107, and 3 × 107 + 2 × 2 = 325 fits the 328dp card, which has no inner horizontal
    // padding.
    val width =
        (LocalConfiguration.current.screenWidthDp - 16 * 2) / 3 - 2
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .background(
                color = Color.White,
                shape = RoundedCornerShape(4.dp)
            )
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TitleNdMore(text = "社团图库", onMore = onMore)
        val maxSize = 7
        val listSize = list.size.coerceAtMost(maxSize)
        // With an empty list the model is an empty string, and the image can still be clicked,
        // which calls onItemClick(0, emptyList).
        AsyncImage(
            model = if (list.isEmpty()) "" else list[0],
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.102894f)
                .clickable { onItemClick(0, list) },
            contentScale = ContentScale.Crop,
        )
        Spacer(modifier = Modifier.height(2.dp))
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            mainAxisSpacing = 2.dp,
            crossAxisSpacing = 2.dp
        ) {
            // Indices run from 1 to listSize - 1, so 10 images give thumbnails 1 to 6 and a single
            // image gives none. The index passed on click matches the position in the full list,
            // continuing from the hero image at 0.
            for (i in 1 until listSize) {
                AsyncImage(
                    model = list[i], contentDescription = null,
                    modifier = Modifier
                        .width(width.dp)
                        .aspectRatio(1f)
                        .clickable { onItemClick(i, list) },
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }
}

/**
 * Entry composable for a club; clubId is used here only as the gallery navigation argument.
 */
@Composable
fun ClubInfoPage(
    clubId: Long,
    model: ClubViewModel = hiltViewModel(),
    back: () -> Unit,
    itemClick: (Int, List<String>) -> Unit,
    onZgSelected: (Pair<EasyNavDest, String>) -> Unit,
) {
    // The detail exists only while status holds a SuccessResult. Because generic type arguments
    // are erased, the as? check tests only the SuccessResult class, not the ClubDetail argument.
    val stateObserved = model.status.observeAsState()
    var detail = (stateObserved.value as? SuccessResult<ClubDetail>)?.data()
    Logger.info("ClubInfoPage communityName  ${detail?.communityName} ")

    // When this result succeeds, its Boolean overrides attentionStatus in a local copy: true gives
    // 1 and false gives 0. It is recomputed on every recomposition, so the latest result keeps
    // overriding the loaded detail. A failed cast or a non-Boolean payload throws inside the try,
    // is logged, and leaves the detail unchanged.
    val focusStatus = model.result.observeAsState()
    Logger.info("ClubInfoPage focusStatus  ${focusStatus.value} ")
    if (focusStatus.value != null) {
        if (focusStatus.value?.isSuccess() == true) {
            if (detail != null) {
                try {
                    detail = detail?.copy(
                        attentionStatus = if ((focusStatus.value as SuccessResult<Boolean>).data()) 1 else 0
                    )
                } catch (e: Exception) {
                    Logger.error("Exception : ${e.message}")
                }
            }
        }
    }
    // Without a detail the page composes nothing: no bar, no placeholder.
    if (detail != null) {
        val listState = rememberLazyListState()
        // Scroll distance in pixels over which the top bar fades in; at density 3, 239dp is 717px.
        val maxHeaderHeight = with(LocalDensity.current) {
            239.dp.roundToPx()
        }
        // 顶部栏随列表滚动渐显
        val alphaState by derivedStateOf(remember(listState, maxHeaderHeight) {
            {
                if (listState.firstVisibleItemIndex == 0
                    && listState.firstVisibleItemScrollOffset < maxHeaderHeight
                ) {
                    listState.firstVisibleItemScrollOffset.toFloat() / maxHeaderHeight
                } else {
                    1f
                }
            }
        })
        // The header's action lambda ignores its second argument and uses the detail captured
        // here, which already carries the merged attentionStatus. Each click builds a new
        // ClubInfoAction around a Ref.ObjectRef holding that detail, then invokes the returned
        // function with the action id and the detail.
        LazyImmersePage(state = listState,
            topBar = {
                InfoTopAppBar(alphaState, detail.communityName, back)
            },
            topImage = {
                TopImageView(detail.communityHeadPhotoUrl)
            }, topInfo = {
                val context = LocalContext.current
                ClubTopInfo(detail) { actionId, _ ->
                    ClubInfoAction(context, Ref.ObjectRef<ClubDetail>().apply { element = detail }, model)(actionId, detail)
                }
            }, itemSpacing = -282
        ) {
            // The manager and activity items always exist in the list, but they render nothing
            // when their field is null.
            item {
                detail.communityManagerVO?.let { communityMemberInfo ->
                    AdminInfo(communityMemberInfo)
                }
            }
            item {
                // OpenActivityListAction(onZgSelected) supplies the handler for the activities
                // card's more link.
                detail.activityList?.let { activityList ->
                    ClubActivities(list = activityList, onMore = OpenActivityListAction(onZgSelected))
                }
            }
            item {
                // A null image list is passed as empty, so the gallery card still shows its title
                // and the empty hero image. Its more link navigates to ClubPhotosPage with clubId
                // as a string argument.
                ClubGallery(detail.communityImgList ?: emptyList(), itemClick) {
                    onZgSelected(Pair(EasyNavDest.ClubPhotosPage, clubId.toString()))
                }
            }
            // Final 8dp item that leaves space below the last card at the end of the list.
            item {
                Spacer(
                    Modifier
                        .height(8.dp)
                        .fillMaxWidth()
                )
            }
        }
    }
}
