/*
 * Renders a circle list screen with a back-arrow top bar, a tab pager and one paged,
 * swipe-refreshable list per tab. The tabs are a fixed "全部" entry with id 0 followed by
 * GlobalUtil.circleCategories. Each page asks the view model for a paging flow, passing null
 * instead of the category id when the id is not above 0. Scroll states are held per page index, so
 * the floating back-to-top button and each LazyColumn share the same state. Rows are drawn by
 * OrgItemView: a tap on a row navigates, and the follow button calls focusCircle and flips local
 * state in its callback.
 */
package com.melnetro.life.ui.page.circle

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.items
import coil.compose.AsyncImage
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.melnetro.life.GlobalUtil
import com.melnetro.life.R
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.components.ZgTabRowByPager
import com.melnetro.life.ui.components.ZgViewPager
import unnamed.ThemeColors
import com.melnetro.life.ui.theme.updateStatusBarColor
import com.melnetro.life.utils.clickable
import unnamed.ToastUtil2
import unnamed.Logger
import com.melnetro.netmodule.net.model.CircleAttentionOrgInfo
import com.melnetro.netmodule.net.model.CircleCategory
import kotlinx.coroutines.launch

/**
 * 圈子页面
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun CircleListPage(
    model: CircleOrgListViewModel = hiltViewModel(),
    onBack: () -> Unit = {},
    onNavigate: (Pair<EasyNavDest, String>) -> Unit = {}
) {
    // Called on every recomposition of the page with the page background colour.
    updateStatusBarColor(ThemeColors.background)
    // 固定添加一个全部tab
    val category = listOf(com.melnetro.netmodule.net.model.CircleCategory("全部", 0)) + (GlobalUtil.circleCategories ?: emptyList())

    //pagerState
    val pagerState = rememberPagerState(initialPage = 0)
    //不同Tabs listState集合（数量为分类数+1）
    val listStates = (0..category.size).map { rememberLazyListState() }

    //滚动辅助
    val coroutineScope = rememberCoroutineScope()
    // listStates has category.size + 1 entries (range 0..size is inclusive), one more than the
    // pager's page count, so both currentPage and the page index are always valid indices; e.g. 3
    // global categories give 4 tabs and 5 states.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = { Text(text = "圈子") },
                modifier = Modifier.wrapContentWidth(Alignment.CenterHorizontally)
                    .padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()),
                navigationIcon = {
                    Icon(
                        modifier = Modifier.padding(start = 10.dp).clickable(onClick = onBack),
                        painter = painterResource(id = R.drawable.ic_left),
                        contentDescription = null,
                        tint = ThemeColors.textPrimary
                    )
                },
                elevation = 0.dp
            )
        },
        floatingActionButton = {
            // 监听当前选页的firstVisibleItemIndex 是否满足条件显示回到顶部View
            val currentListState = listStates[pagerState.currentPage]
            if (currentListState.firstVisibleItemIndex >= 5) {
                // Shown only while the current page's first visible item index is 5 or more;
                // reading that index during composition recomposes this slot as scrolling crosses
                // the threshold.
                Surface(
                    shape = CircleShape,
                    elevation = 2.dp,
                    modifier = Modifier.padding(end = 10.dp, bottom = 20.dp)
                ) {
                    // The 40dp icon is the only clickable part; ContentScale.Inside keeps the
                    // drawable from being scaled up past its own size.
                    Image(
                        painter = painterResource(id = R.drawable.ic_reset_top),
                        contentDescription = null,
                        modifier = Modifier.size(40.dp).clickable(onClick = {
                            coroutineScope.launch {
                                // currentPage is read when the tap happens, so the tab on screen
                                // at that moment is scrolled; animateScrollToItem suspends, which
                                // is why it runs in the remembered coroutine scope.
                                listStates[pagerState.currentPage].animateScrollToItem(0)
                            }
                        }),
                        contentScale = ContentScale.Inside
                    )
                }
            }
        },

        ) {
        //ZgViewPager
        ZgViewPager(
            pageCount = category.size,
            state = pagerState,
            modifier = Modifier.fillMaxSize().padding(it),
            tabRowView = {
                ZgTabRowByPager(
                    pagerState = it,
                    stringResList = category.map { item -> item.categoryName },
                    backgroundColor = ThemeColors.background
                )
            },
            content = { index ->
                // 分类id<=0（全部）时不按分类筛选
                Logger.debug("ZgViewPager index:$index")
                val categoryId = category[index].id
                val categoryList = model.getData(categoryId.takeIf { it > 0 }).collectAsLazyPagingItems()

                var refreshing by remember {
                    // Remembered inside the page content, so each pager page keeps its own refresh
                    // flag.
                    mutableStateOf(false) // 添加下拉刷新的状态变量
                }
                // 监听刷新状态的变化
                LaunchedEffect(refreshing) {
                    // The effect restarts on every change of refreshing; after it resets the flag
                    // to false it runs once more and does nothing.
                    if (refreshing) {
                        Logger.debug("ZgViewPager refreshing:$index")
                        // refresh() only requests a reload and returns, so the flag is cleared
                        // right away and the swipe indicator hides before the new data arrives.
                        categoryList.refresh()
                        refreshing = false // 手动复位刷新状态
                    }
                }

                //下拉刷新
                SwipeRefresh(
                    state = rememberSwipeRefreshState(refreshing),
                    onRefresh = { refreshing = true },
                    modifier = Modifier.fillMaxSize().background(ThemeColors.background)
                ) {
                    // Captured during composition because the follow click lambda runs outside
                    // composition, where LocalContext cannot be read.
                    val context = LocalContext.current
                    // Using listStates[index] keeps each tab's scroll position separate and is the
                    // same state the back-to-top button reads.
                    LazyColumn(
                        state = listStates[index],
                        contentPadding = PaddingValues(vertical = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        content = {
                            items(categoryList) { item ->
                                item?.also { info ->
                                    var focusState by rememberSaveable(info.id, info.attentionStatus) { mutableStateOf(info.attentionStatus) }
                                    // focusState is saveable and keyed on the id and
                                    // attentionStatus, so a reloaded item with a different status
                                    // resets it from that value; a row tap sends CircleInfo with
                                    // "categoryId,id", e.g. "3,42".
                                    OrgItemView(info, focusState,
                                        onClick = { onNavigate(EasyNavDest.CircleInfo to "${info.circleCategoryId},${info.id}") }
                                    ) {
                                        // With an empty token only the toast is shown and
                                        // focusCircle is never called, so neither status value
                                        // changes.
                                        if (GlobalUtil.getToken().isEmpty()) {
                                            ToastUtil2.show(context)
                                            return@OrgItemView
                                        }
                                        // The current attentionStatus is passed in; nothing
                                        // changes locally unless focusCircle invokes the trailing
                                        // lambda.
                                        model.focusCircle(info.attentionStatus, info.circleCategoryId, info.id, info.circleName) {
                                            Logger.debug("ZgViewPager focusCircle ")
                                            // Both values flip 0 → 1 and anything non-zero → 0,
                                            // keeping the item's status (used for button colours
                                            // and the saveable key) equal to focusState (used for
                                            // the label); writing focusState, a snapshot state,
                                            // schedules the row's recomposition.
                                            info.attentionStatus = if (info.attentionStatus == 0) 1 else 0
                                            focusState = if (focusState == 0) 1 else 0
                                        }
                                    }
                                }
                            }
                        }
                    )
                }
            })
    }

}


/**
 * Draws one circle card; the modifier parameter styles only the avatar, and its default makes it a
 * 52dp image clipped to a circle.
 */
@Composable
fun OrgItemView(
    orgInfo: CircleAttentionOrgInfo, focusState: Int,
    modifier: Modifier = Modifier.size(52.dp).background(ThemeColors.background, RoundedCornerShape(50)).clip(RoundedCornerShape(50)),
    onClick: () -> Unit = {},
    toggleFocus: () -> Unit
) {
    // Modifier order matters: clickable covers the full width including the 16dp outer margin,
    // then the white rounded background is drawn, then the inner padding insets the children.
    ConstraintLayout(
        modifier = Modifier.clickable(onClick = onClick).padding(horizontal = 16.dp).fillMaxWidth()
            .background(Color.White, RoundedCornerShape(4.dp))
            .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 16.dp)
    ) {
        // One reference per child below: avatar, name, follow button, fans badge and description.
        val (avatar, name, status, fans, desc) = createRefs()
        //头像
        AsyncImage(
            model = orgInfo.circlePortraitUrl,
            modifier = modifier.constrainAs(avatar) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            },
            contentDescription = null,
        )
        //标题
        Text(
            text = orgInfo.circleName,
            modifier = Modifier.padding(start = 10.dp)
                .requiredWidthIn(max = 96.dp)
                .constrainAs(name) {
                    // Name sits to the right of the avatar, capped at 96dp and one line, so long
                    // names are cut off rather than running into the follow button.
                    top.linkTo(parent.top)
                    start.linkTo(avatar.end)
                },
            color = ThemeColors.textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.sp,
            maxLines = 1
        )
        //关注
        Text(
            text = if (focusState == 0) "关注" else "已关注",
            fontSize = 12.sp,
            modifier = Modifier.clickable(false, onClick = toggleFocus)
                .padding(start = 2.dp, top = 6.dp)
                .background(if (orgInfo.attentionStatus == 0) ThemeColors.attentionButton else Color(0xFFEBEDF0), RoundedCornerShape(4.dp))
                .padding(horizontal = 24.dp, vertical = 4.dp)
                .constrainAs(status) {
                    // Pinned top-end; the label comes from focusState while background and text
                    // colours read orgInfo.attentionStatus, e.g. status 0 gives white "关注" on the
                    // attention colour and 1 gives "已关注" on light grey.
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                },
            color = if (orgInfo.attentionStatus == 0) Color.White else ThemeColors.textPrimary,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.sp,
            maxLines = 1
        )
        //粉丝数
        Text(
            text = "${orgInfo.fansCount}粉丝",
            fontSize = 8.sp, modifier = Modifier
                .padding(start = 4.dp, top = 4.dp)
                .background(Color(0xFFF6F6F6), RoundedCornerShape(4.dp))
                .padding(start = 6.dp, top = 3.dp, end = 6.dp, bottom = 2.dp)
                .constrainAs(fans) {
                    // Fans badge goes under the name, aligned to the avatar's end; its 4dp start
                    // padding is less than the name's 10dp, so it sits slightly further left.
                    top.linkTo(name.bottom)
                    start.linkTo(avatar.end)
                }, color = ThemeColors.fans,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.sp
        )
        //描述
        Text(
            text = orgInfo.circleDesc, fontSize = 12.sp, modifier = Modifier.padding(start = 10.dp, top = 6.dp).requiredWidthIn(max = 96.dp)
                .constrainAs(desc) {
                    // Description goes under the fans badge, with the same 96dp cap and single
                    // line as the name.
                    top.linkTo(fans.bottom)
                    start.linkTo(avatar.end)
                }, color = ThemeColors.desc,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.sp,
            maxLines = 1
        )
    }
}
