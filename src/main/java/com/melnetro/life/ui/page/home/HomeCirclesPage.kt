/*
 * Builds the home circles screen: a horizontal pager with one page per circle category, a tab
 * header drawn over it and a floating scroll-to-top button. Categories come from
 * GlobalUtil.circleCategories, which is filled from bundled JSON when it holds an empty list. Each
 * page asks HomeCircleViewModel to load its category's data and observes the LiveData that the
 * view model keeps per category id. That page shows a spinner, an error view or
 * CirclesContentPage. The shared PagerState picks the highlighted tab, the dark theme flag and
 * which remembered list state the floating button scrolls.
 */
package com.melnetro.life.ui.page.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.pager.PagerState
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melnetro.life.GlobalUtil
import com.melnetro.life.R
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.components.ErrorOrEmptyView
import com.melnetro.life.ui.components.ZgHorizontalPager
import com.melnetro.life.ui.components.ZgCircleTabRow
import com.melnetro.life.ui.page.home.circle.CirclesContentPage
import com.melnetro.life.ui.page.home.circle.TopViewForCircleCategoryTabs
import com.melnetro.life.ui.theme.ZgTheme
import com.melnetro.life.utils.clickable
import com.melnetro.netmodule.net.model.CircleCategory
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.LogUtil
import unnamed.NetworkAdapter

@Composable
fun HomeCirclesPage(
    state: PagerState,
    onZgSelected: (Pair<EasyNavDest, String>) -> Unit,
) {
    val scope = rememberCoroutineScope()

    //【1】圈子列表为空时，使用本地内置的数据兜底
    var list: List<CircleCategory>? = GlobalUtil.circleCategories
    // The fallback runs only for a non-null empty list; a null list skips parsing.
    if (list != null && list.isEmpty()) {
        val json = GlobalUtil.getLocalCircleCategoriesJson()
        list = try {
            val type = object : TypeToken<List<CircleCategory>>() {}.type
            // A parse failure is caught and yields null, so the global cache is then set to an
            // empty list instead.
            Gson().fromJson(json, type)
        } catch (e: Exception) {
            println("try exception," + e.message)
            null
        }
        GlobalUtil.circleCategories = list ?: emptyList()
    }

    // 每个分区页各自保存一个列表滚动状态
    val list1 = GlobalUtil.circleCategories
    // Each page's list state is remembered here by index so it survives pager swipes; the floating
    // button and CirclesContentPage both read the entry at the page index.
    val lazyListArray = ArrayList<LazyListState>()
    for (i in 0..list1.size) {
        lazyListArray.add(rememberLazyListState())
    }

    LogUtil.log("HomeCirclesPage...")

    Scaffold(
        modifier = Modifier.fillMaxSize(), floatingActionButton = {

            if (lazyListArray[state.currentPage].firstVisibleItemIndex >= 5) {
                // The button appears only once the current page's list has its first visible item
                // at index 5 or later; at index 4 it stays hidden.
                Surface(
                    modifier = Modifier.padding(end = 10.dp),
                    shape = CircleShape, elevation = 2.dp
                ) {
                    Image(painterResource(R.drawable.ic_reset_top),
                        null,
                        Modifier
                            .size(40.dp)
                            .clickable(false) {
                                scope.launch {
                                    // Scrolls the list of whichever page is current when clicked,
                                    // not when the button was first shown.
                                    lazyListArray[state.currentPage].animateScrollToItem(0)
                                }
                            }, contentScale = ContentScale.Inside
                    )
                }

            }
        }) { padding ->
        val netViewModel = hiltViewModel<HomeCircleViewModel>()
        // 根据当前分区的 dark 标记切换主题
        val isDark by derivedStateOf { list1[state.currentPage].dark == true }

        // Only an explicit true dark flag on the current category turns on dark mode; null or
        // false both give the light theme.
        ZgTheme(darkTheme = isDark) {
            val coroutineScope = rememberCoroutineScope()
            CircleViewPager(state = state,
                pageCount = list1.size,
                modifier = Modifier.padding(padding),
                header = {},
                tabContent = {
                    TabRowView(state, list1) { index, _ ->
                        coroutineScope.launch {
                            // Jumps straight to the tapped tab's page; the pager state change then
                            // moves the tab highlight and theme.
                            state.scrollToPage(index)
                        }
                    }
                },
                onNavigate = onZgSelected
            ) {

                // The page index maps to a category, and its id keys both the request and the
                // LiveData map.
                val id = list1[it].id

                // Keyed on Unit, so the request runs once while this page stays in composition.
                LaunchedEffect(Unit) {

                    if (NetworkAdapter.isOpen) {
                        // When NetworkAdapter.isOpen is true, the request waits one second before
                        // starting.
                        delay(1000)
                    }
                    netViewModel.homeData(id)
                }

                val resultMap = netViewModel.getCategoryLiveDataMap()
                // The map must already hold an entry for this id; a missing one throws
                // NullPointerException here.
                val resultLiveData = resultMap[id]!!
                val state = resultLiveData.observeAsState()
                // A null value means no result has arrived yet; a result with success false shows
                // the error view and any other result shows the content.
                if (state.value == null) {
                    LogUtil.log("HomeCirclesPage... 正在加载中 ")
                    CircularProgressIndicator()
                } else {
                    if (state.value?.success == false) {
                        LogUtil.log("HomeCirclesPage... 数据获取失败,${state.value}")
                        ErrorOrEmptyView()
                    } else {
                        val merchantComment = state.value?.data
                        // 根据分区 id 选择对应的 raw 资源
                        val rawID = when (id) {
                            // Ids 1 and 2 pick their own raw resource and every other id falls
                            // back to c3, so id 7 uses c3; the chosen resource is passed as index.
                            1 -> R.raw.c1
                            2 -> R.raw.c2
                            else -> R.raw.c3
                        }
                        CirclesContentPage(
                            model = netViewModel,
                            detail = merchantComment,
                            index = rawID,
                            lazyListState = lazyListArray[it],
                            onZgSelected = onZgSelected,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Stacks the category header above a full-width pager in a top-start Box; the header column has
 * zIndex 2, so it draws over the page content.
 */
@Composable
private fun CircleViewPager(

    /**
     * The state object to be used to control or observe the pager's state.
     */
    state: PagerState,
    /**
     * The number of pages to display.
     */
    pageCount: Int,
    modifier: Modifier = Modifier,
    header: @Composable () -> Unit = {},
    tabContent: @Composable RowScope.(currentPage: PagerState) -> Unit = {},
    onNavigate: (Pair<EasyNavDest, String>) -> Unit,
    /**
     * The content displayed by a single page.
     */
    pageContent: @Composable (page: Int) -> Unit

) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {

        Column(modifier = Modifier
            .zIndex(2f)
            .fillMaxWidth()) {
            header.invoke()
            // The left action navigates to BranInfos and the right one to HomeMsg, each with an
            // empty string argument.
            TopViewForCircleCategoryTabs(leftClick = {
                onNavigate.invoke(EasyNavDest.BranInfos to "")
            }, rightClick = {
                onNavigate.invoke(EasyNavDest.HomeMsg to "")
            }) {
                // Runs the tab content in the header's row scope and hands it the shared pager
                // state.
                tabContent.invoke(this, state)
            }

        }

        // 每个分区的内容各占一页
        ZgHorizontalPager(state = state, modifier = Modifier.fillMaxWidth(), pageCount = pageCount) {
            // The pager passes each page index to the caller's content lambda.
            pageContent.invoke(it)
        }
    }
}

// 分区标签栏
@Composable
private fun RowScope.TabRowView(
    state: PagerState,
    list: List<CircleCategory>,
    onSelect: ((index: Int, it: CircleCategory) -> Unit),
) {
    // The tab row takes the remaining row width through weight 1, is 42 dp high and highlights the
    // pager's current page; taps go to onSelect.
    ZgCircleTabRow(
        state.currentPage,
        list,
        Arrangement.SpaceAround,
        Modifier
            .weight(1f)
            .height(42.dp),
        Modifier.padding(start = 12.dp, end = 12.dp, bottom = 8.dp),
        onSelect
    )
}
