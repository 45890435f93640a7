/*
 * Renders the activity detail screen as one scrolling list: header image, summary card, organizer
 * list, detail banner and user photo posts. Over the list sits a top bar whose opacity and section
 * tabs follow the scroll position. ActivityDetailPage observes the view model's detail LiveData
 * and hands pieces of it to TopInfo, ActivityDetailInfo and ActivityDetailImages. The tabs and the
 * list share one LazyListState, so each tab index is tied to a fixed item position. Error results
 * from the view model become toasts, and the distanceText extension builds the venue distance
 * label from stored device coordinates and the activity's coordinates.
 */
package com.melnetro.life.ui.page.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.asFlow
import coil.compose.AsyncImage
import com.amap.api.maps.model.LatLng
import com.melnetro.life.GlobalUtil
import com.melnetro.life.R
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.components.ZgTabRowByResIds
import com.melnetro.life.ui.page.follow.ShadowButtons
import com.melnetro.life.ui.page.follow.TitleNdMore
import com.melnetro.life.ui.page.webview.encodeUrl
import com.melnetro.life.ui.theme.updateStatusBarColor
import com.melnetro.life.utils.clickable
import com.melnetro.netmodule.net.model.ActivityDetailVo
import com.melnetro.netmodule.net.model.ActivityImgVo
import com.melnetro.netmodule.net.model.ActivityOrgVo
import com.melnetro.netmodule.net.model.showTime
import unnamed.AppTheme
import unnamed.ErrorResult
import unnamed.ConditionChecker as ShareConfig
import unnamed.WebUrls
import com.amap.api.maps.AMapUtils
import unnamed.iconGray
import unnamed.printLog
import unnamed.showToast
import unnamed.subTitleGray
import unnamed.tabRowHeight
import unnamed.titleGray

/**
 * Hosts the screen in a Box so the top bar and bottom button card float over the list. Until data
 * arrives, the summary item is skipped and the other items get null-derived defaults.
 */
@Composable
fun ActivityDetailPage(
    viewModel: ActivityDetailViewModel,
    back: () -> Unit,
    onZgSelected: (Pair<EasyNavDest, String?>) -> Unit,
    itemClick: (position: Int, imgList: Array<String>) -> Unit,
) {
    val context = LocalContext.current
    // 16：9
    val heightDp =
        (LocalConfiguration.current.screenWidthDp * 9) / 16
    // Header height in pixels for a full-width 16:9 image, and also the scroll distance over which
    // the top bar fades in. For example, a 360dp width gives 3240 / 16 = 202dp after integer
    // division, which is 606px at density 3.
    val imageHeight = with(LocalDensity.current) { heightDp.dp.roundToPx() }
    printLog("imageHeightDp:$heightDp,imageHeight:$imageHeight")
    // The LazyColumn, the alpha calculation and the tab row all read this one state, so scrolling
    // and tab clicks stay in step.
    val listState = rememberLazyListState()

    // Null until the view model's LiveData emits; each item below copes with that.
    val data by viewModel.data.observeAsState()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF5F5F5))
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(1f),
            state = listState,
        ) {
            // Item order matters because the tab row maps tab i to item i + 1. Items 1 to 4 must
            // stay in the same order as the four tab titles.
            item {
                AsyncImage(
                    model = data?.activityImgUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(16f / 9f)
                )
            }
            item {
                data?.let { TopInfo(it) }
            }
            item {
                // Builds an OrganizeListItem from the nullable detail, the navigation callback,
                // the view model and the context, then calls renderOrganizeList with that object
                // as receiver.
                with(OrganizeListItem(data, onZgSelected, viewModel, context)) { renderOrganizeList() }
            }
            item {
                // Only the first banner URL is shown; a null or empty list falls back to the
                // literal default given here.
                ActivityDetailInfo(data?.activityBannerUrl?.firstOrNull() ?: "")
            }

            item {
                // itemClick is passed through unchanged, so the viewer receives the tapped index
                // and that post's full URL array.
                ActivityDetailImages(data?.imgList ?: emptyList(), itemClick)
            }
        }
        // Opacity rises linearly from 0 to 1 while the header scrolls away. With imageHeight 606
        // and an offset of 303 on item 0, the bar is 0.5 opaque. Once any later item is the first
        // visible one, the bar is fully opaque.
        val topAlpha by derivedStateOf {
            if (listState.firstVisibleItemIndex != 0 || listState.firstVisibleItemScrollOffset >= imageHeight) {
                1f
            } else {
                // This branch runs only while item 0 is first and its offset is below imageHeight,
                // so the ratio stays under 1.
                listState.firstVisibleItemScrollOffset.toFloat() / imageHeight
            }
        }
        // Drawn after the list inside the Box so it sits on top, padded below the status bar. Its
        // content also sets the status bar color to the same white at the same alpha, so both fade
        // together.
        TopAppBar(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
                .height(48.dp),
            backgroundColor = Color.White.copy(topAlpha),
            elevation = 0.dp,
            contentPadding = PaddingValues(0.dp),
            content = {
                updateStatusBarColor(Color.White.copy(topAlpha))
                Icon(
                    painter = painterResource(id = R.drawable.ic_back_w),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .clickable { back() },
                    tint = titleGray
                )
                if (listState.firstVisibleItemIndex == 0) {
                    // While the header is still the first visible item, no tabs are shown. This
                    // zero-height weighted divider only fills the middle space, keeping any
                    // trailing icon at the end.
                    Divider(
                        modifier = Modifier
                            .height(0.dp)
                            .weight(1f)
                    )
                } else {
                    // First visible item 1 selects tab 0 and item 4 selects tab 3, the inverse of
                    // the it + 1 offset used when a tab is clicked.
                    val selectedIndex =
                        (listState.firstVisibleItemIndex - 1).coerceAtLeast(0)
                    ZgTabRowByResIds(
                        currentPage = selectedIndex,
                        stringResList = listOf(
                            R.string.activity_desc,
                            R.string.apply_recommand,
                            R.string.activity_detail,
                            R.string.activity_images
                        ),
                        modifier = Modifier
                            .height(tabRowHeight)
                            .weight(1f)
                    ) {
                        // tab i shows list item i + 1
                        listState.animateScrollToItem(it + 1)
                    }
                }
                if (ShareConfig.isEnabled()) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_share),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 16.dp)
                            .clickable { },
                        tint = titleGray
                    )
                }
            }
        )

        // Bottom bar pinned to the Box's bottom edge and lifted by the navigation bar inset so its
        // buttons stay above the system navigation.
        Card(
            modifier = Modifier
                .padding(bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding())
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .wrapContentHeight()
                .background(Color.White),
            shape = RectangleShape
        ) {
            // Each handler is the bound onClick of a small object built around onZgSelected, so
            // both buttons navigate through the same callback the rest of the screen uses.
            ShadowButtons(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 10.dp)
                    .fillMaxWidth(1f)
                    .wrapContentHeight(),
                onFirstClick = NavigateToMatchPager(onZgSelected)::onClick,
                onSecondClick = NavigateToWebView(onZgSelected)::onClick
            )
        }
    }
    // remember is keyed on the view model, so one converted Flow survives recompositions.
    // Collection starts from null, which falls into the ignoring branch below.
    val resultState = remember(viewModel) { viewModel.result.asFlow() }.collectAsState(initial = null)
    // Keyed on the result value, so the toast fires once per distinct emission; a value equal to
    // the previous one does not restart the effect.
    LaunchedEffect(resultState.value) {
        // Only ErrorResult gives feedback; every other result, including the initial null, is
        // ignored.
        when (val it = resultState.value) {
            is ErrorResult -> {
                showToast(context, it.msg)
            }
            else -> {
            }
        }
    }
}

/**
 * Card of recommended activities under a header whose action opens a web page. onClick receives
 * the row's index in list, not the item itself.
 */
@Composable
fun RecommendedToSignUp(
    list: List<ActivityOrgVo>,
    onZgSelected: (Pair<EasyNavDest, String?>) -> Unit,
    onClick: (Int) -> Unit,
) {
    Spacer(modifier = Modifier.height(16.dp))
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .background(Color.White, RoundedCornerShape(4.dp))
            .padding(start = 16.dp, top = 18.dp, end = 16.dp, bottom = 15.dp)
    ) {
        // The header action navigates to the web view destination with the encoded signup
        // recommendation URL as its argument.
        TitleNdMore("报名推荐", Modifier) {
            val url: String = WebUrls.signUpRecommendUrl()
            onZgSelected(EasyNavDest.WebViewPage to url.encodeUrl())
        }
        Spacer(modifier = Modifier.height(16.dp))
        list.forEachIndexed { index, it ->
            ActivityItem(item = it) {
                onClick(index)
            }
            // Spacing goes only between rows, so a single item has no trailing gap and an empty
            // list renders the header alone.
            if (index != list.size - 1)
                Spacer(modifier = Modifier.height(21.dp))
        }
    }
}

/**
 * Summary card for a loaded detail: category tag, city-prefixed title, description, time range,
 * venue and distance chip.
 */
@Composable
internal fun TopInfo(detail: ActivityDetailVo) {
    Spacer(modifier = Modifier.height(16.dp))
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .background(Color.White, RoundedCornerShape(4.dp))
            .padding(start = 16.dp, top = 18.dp, end = 16.dp, bottom = 12.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Organizer codes "2" and "3" get their own labels; every other value, including
            // unexpected codes, gets the default label.
            val tag = when (detail.activityOrganizer) {
                "2" -> "社团活动"
                "3" -> "个人活动"
                else -> "官方活动"
            }
            Text(
                text = tag,
                modifier = Modifier
                    .background(
                        titleGray,
                        RoundedCornerShape(
                            10.dp,
                            0.dp,
                            10.dp,
                            0.dp
                        )
                    )
                    .padding(horizontal = 6.dp, vertical = 3.dp),
                color = Color(0xFFF6E24B),
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.width(2.dp))
            // City and activity name share one line and are ellipsized together when too long.
            Text(
                text = "【" + detail.city + "】" + detail.activityName,
                color = titleGray,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = 0.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = detail.activityDesc,
            color = subTitleGray,
            fontSize = 11.sp,
            letterSpacing = 0.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 5
        )
        Spacer(modifier = Modifier.height(10.dp))
        // Missing or non-numeric timestamps become 0L here instead of throwing. How a zero is
        // displayed is decided inside showTime.
        val start = detail.activityStartTime?.toLongOrNull() ?: 0L
        val end = detail.activityEndTime?.toLongOrNull() ?: 0L
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_date_bg_black),
                contentDescription = null
            )
            Spacer(modifier = Modifier.width(5.dp))
            Text(
                text = showTime(start, end),
                color = titleGray,
                fontSize = 11.sp,
                letterSpacing = 0.sp,
                maxLines = 1,
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        Divider(
            modifier = Modifier
                .fillMaxWidth(),
            color = Color(0xFFECECEC)
        )
        Spacer(modifier = Modifier.height(14.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(painter = painterResource(id = R.drawable.ic_location_black),
                contentDescription = null,
                tint = titleGray
            )
            Spacer(modifier = Modifier.width(5.dp))
            // Weight 1 lets the place text take the remaining width, pushing the distance chip to
            // the row's end.
            Text(
                text = detail.activityPlace,
                modifier = Modifier.weight(1f),
                color = titleGray,
                fontSize = 12.sp,
                letterSpacing = 0.sp,
                maxLines = 1,
            )
            Row(
                modifier = Modifier
                    .height(24.dp)
                    .background(Color(0xFFF2F3F5), RoundedCornerShape(4.dp)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_nav_gray),
                    modifier = Modifier.padding(start = 8.dp, end = 1.dp),
                    contentDescription = null,
                    tint = subTitleGray
                )
                // distanceText runs on every composition of this card, so it reads the global
                // device location as it is at that moment.
                Text(
                    text = detail.distanceText(),
                    modifier = Modifier.padding(start = 1.dp, end = 6.dp),
                    color = iconGray,
                    fontSize = 10.sp,
                    letterSpacing = 0.sp,
                    maxLines = 1
                )
            }
        }
    }

}


/**
 * Lists each post from imgList: an author row, then a photo grid whose layout depends on how many
 * URLs the post holds. Taps report the index and all URLs of that post.
 */
@Composable
fun ActivityDetailImages(imgList: List<ActivityImgVo>, itemClick: (position: Int, imgList: Array<String>) -> Unit) {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .background(Color.White, RoundedCornerShape(4.dp))
            .padding(16.dp)
    ) {
        Text(
            text = "活动返图",
            color = AppTheme.colors.sectionTitle,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.sp
        )
        Spacer(modifier = Modifier.height(18.dp))
        imgList.forEachIndexed { index, vo ->
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                AsyncImage(
                    model = vo.userPicture,
                    contentDescription = null,
                    modifier = Modifier.size(30.dp)
                )
                Column(modifier = Modifier.padding(horizontal = 10.dp)) {
                    Text(
                        text = vo.nickName,
                        modifier = Modifier.padding(top = 4.dp),
                        color = titleGray,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                        letterSpacing = 0.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    Spacer(modifier = Modifier.height(3.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "",
                            modifier = Modifier
                                .background(
                                    Color(0xFFEBEDF0),
                                    RoundedCornerShape(4.dp)
                                )
                                .padding(horizontal = 5.dp, vertical = 1.dp),
                            color = AppTheme.colors.badgeText,
                            fontSize = 10.sp,
                            letterSpacing = 0.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        Spacer(modifier = Modifier.width(5.dp))
                        // This label text is fixed, the same for every post, and not taken from
                        // vo.
                        Text(
                            text = "资深玩家",
                            modifier = Modifier
                                .background(
                                    titleGray,
                                    RoundedCornerShape(4.dp)
                                )
                                .padding(horizontal = 5.dp, vertical = 1.dp),
                            color = Color(0xFF97EDAE),
                            fontSize = 10.sp,
                            letterSpacing = 0.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        // The weighted spacer pushes the trailing text to the right edge of the
                        // row.
                        Spacer(modifier = Modifier
                            .height(16.dp)
                            .weight(1f))
                        Text(
                            text = "",
                            color = subTitleGray,
                            fontSize = 10.sp,
                            letterSpacing = 0.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            // A null URL list counts as empty, which matches neither branch below, so such a post
            // shows only its author row.
            val imgUrlList = vo.imgUrl ?: emptyList()
            // One or two URLs give two equal squares. Three or more give one large square beside a
            // column of two small ones.
            when (imgUrlList.size) {
                in 1..2 -> {
                    Row(verticalAlignment = Alignment.Top) {
                        ZgImageVIew(
                            imgUrlList[0],
                            Modifier
                                .weight(1f)
                                .aspectRatio(1f)
                        ) {
                            itemClick(0, imgUrlList.toTypedArray())
                        }
                        Spacer(modifier = Modifier.width(5.dp))
                        // With a single image, an empty square of equal weight keeps that image at
                        // half width instead of stretching it across the row.
                        if (imgUrlList.size == 1) {
                            Spacer(modifier = Modifier
                                .weight(1f)
                                .aspectRatio(1f))
                        } else {
                            ZgImageVIew(imgUrlList[1], Modifier.weight(1f).aspectRatio(1f)
                            ) {
                                itemClick(1, imgUrlList.toTypedArray())
                            }
                        }
                    }
                }
                in 3..Int.MAX_VALUE -> {
                    // Weights 41 and 20 make both sides about the same height. With 300dp content
                    // width, 295dp remains after the 5dp gap. The left square is then about
                    // 198.3dp, and the right column is 2 × 96.7 + 5 ≈ 198.4dp.
                    Row(verticalAlignment = Alignment.Top) {
                        ZgImageVIew(
                            imgUrlList[0],
                            Modifier
                                .aspectRatio(1f).weight(1f * 41)
                        ) {
                            itemClick(0, imgUrlList.toTypedArray())
                        }
                        Spacer(modifier = Modifier.width(5.dp))
                        Column(
                            modifier = Modifier.weight(1f * 20)
                        ) {
                            // Uses ZgImageVIew's default full-width square modifier, so each small
                            // image matches the column width.
                            ZgImageVIew(imgUrlList[1]) {
                                itemClick(1, imgUrlList.toTypedArray())
                            }
                            Spacer(modifier = Modifier.height(5.dp))
                            // With more than three photos, the third slot gets an overlay showing
                            // the total count. The viewer still opens at index 2 and receives the
                            // whole array, so later photos stay reachable.
                            if (imgUrlList.size > 3) {
                                Box(
                                    modifier = Modifier
                                        .wrapContentHeight(Alignment.CenterVertically)
                                        .fillMaxWidth()
                                        .aspectRatio(1f), // 相对宽度
                                    contentAlignment = Alignment.Center
                                ) {
                                    ZgImageVIew(imgUrlList[2]) {
                                        itemClick(2, imgUrlList.toTypedArray())
                                    }
                                    // The dimmed overlay covers the whole square and repeats the
                                    // click handler, so a tap on it still opens the viewer at
                                    // position 2.
                                    Row(
                                        modifier = Modifier
                                            .clickable {
                                                itemClick(2, imgUrlList.toTypedArray())
                                            }
                                            .fillMaxSize()
                                            .background(Color.Black.copy(alpha = 0.4f)),
                                        verticalAlignment = Alignment.CenterVertically,
                                        horizontalArrangement = Arrangement.Center,
                                    ) {
                                        Text(
                                            text = "共${imgUrlList.size}张",
                                            Modifier,
                                            color = Color.White,
                                            fontSize = 14.sp, fontWeight = FontWeight.Medium,
                                            letterSpacing = 0.sp,
                                            textAlign = TextAlign.Center,
                                            maxLines = 1,
                                        )
                                        Icon(
                                            painter = painterResource(id = R.drawable.ic_right),
                                            contentDescription = null,
                                            modifier = Modifier.size(12.dp),
                                            tint = Color.White
                                        )
                                    }
                                }
                            } else {
                                // With exactly three photos, the third slot is a plain image.
                                ZgImageVIew(imgUrlList[2]) {
                                    itemClick(2, imgUrlList.toTypedArray())
                                }
                            }
                        }
                    }
                }
            }
            // Adds a gap between posts but not after the last one.
            if (index < imgList.size - 1) {
                Spacer(modifier = Modifier.height(28.dp))
            }
        }
    }
}

/**
 * Detail card with a section title above a single banner image that has no size modifier of its
 * own.
 */
@Composable
fun ActivityDetailInfo(activityBannerUrl: String) {
    Spacer(modifier = Modifier.height(16.dp))
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .background(Color.White, RoundedCornerShape(4.dp))
    ) {
        Text(
            text = "活动详情",
            modifier = Modifier.padding(start = 16.dp, top = 18.dp, end = 16.dp, bottom = 15.dp),
            color = AppTheme.colors.sectionTitle,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.sp
        )
        AsyncImage(
            model = activityBannerUrl,
            contentDescription = null
        )
    }
}

/**
 * Thin AsyncImage wrapper. A modifier passed by the caller replaces the full-width square default
 * entirely, so callers that pass one add their own aspectRatio, as the grid above does.
 */
@Composable
fun ZgImageVIew(
    model: String,
    modifier: Modifier = Modifier.fillMaxWidth().aspectRatio(1f),
    onClick: () -> Unit = {},
) {
    AsyncImage(
        model = model, contentDescription = null,
        modifier = modifier.clickable { onClick() }
    )
}

/**
 * Returns the straight-line distance from the last stored device position to the activity, shown
 * in meters below 1000 and in kilometers from 1000 up.
 */
fun ActivityDetailVo.distanceText(): String {
    // A zero latitude or longitude on either side counts as missing and returns the fallback label
    // instead of a distance to 0,0.
    if (activityLatitude.toDouble() == 0.0 || activityLongitude.toDouble() == 0.0) return "未知"
    if (GlobalUtil.latitude == 0.0 || GlobalUtil.longitude == 0.0) return "未知"
    val lat1Lng = LatLng(GlobalUtil.latitude, GlobalUtil.longitude)
    val lat2Lng =
        LatLng(activityLatitude.toDouble(), activityLongitude.toDouble())
    // AMapUtils gives the distance in meters as a Float.
    val s = AMapUtils.calculateLineDistance(lat1Lng, lat2Lng)
    // The Float is printed without rounding, so 2500f becomes 2.5km, 350.7f becomes 350.7m and
    // exactly 1000f becomes 1.0km.
    return if (s >= 1000) {
        "${s / 1000}km"
    } else
        "${s}m"

}
