/*
 * Holds app-wide UI state, namely the conversation view model, scaffold state, navigation
 * controller and coroutine scope, plus navigation helpers. The @Composable route checks read the
 * back stack as Compose state, so callers recompose on navigation. Tab and route navigation pop to
 * the graph's innermost start destination while saving and restoring state, and route navigation
 * sends a not-logged-in user to login for most routes. Photo and web viewer navigation proceeds
 * only when from is null or isEntryResumed accepts it.
 */
package com.melnetro.life.ui

import android.content.Context
import android.content.res.Resources
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.melnetro.life.GlobalUtil
import com.melnetro.life.ui.page.home.ConversationViewModel
import com.melnetro.life.ui.page.webview.encodeUrl
import unnamed.Logger
import kotlinx.coroutines.CoroutineScope

class ZgAppState(
    viewModel: ConversationViewModel,
    val scaffoldState: ScaffoldState,
    val navController: NavHostController,
    private val resources: Resources,
    drawerStateChangeCount: MutableState<Int>,
    val coroutineScope: CoroutineScope,
) {
    val conversationViewModel: ConversationViewModel = viewModel

    /**
     * Index into HomeSections of the selected tab; it is the very state object passed in as
     * drawerStateChangeCount.
     */
    var bottomSelected: MutableState<Int> = drawerStateChangeCount

    private val sections = HomeSections.values()
    /* 底部导航栏显示的页面 */
    val bottomBarRoutes = sections.map { it.route }

    /**
     * 需要登录时调用
     */
    val loginAction: (Context) -> Unit = ToLoginAction

    /**
     * 获取当前页面的名字
     */
    val currentRoute: String? get() = navController.currentDestination?.route

    /**
     * Uses currentBackStackEntryAsState, so the calling composable recomposes on each navigation;
     * currentRoute is a plain read and does not.
     */
    @Composable
    fun getCurrentBackStackRoute(): String? {
        val backStackEntry by navController.currentBackStackEntryAsState()
        return backStackEntry?.destination?.route
    }

    /**
     * 底部导航栏显示
     */
    @Composable
    fun getShouldShowBottomBar(): Boolean =
        getCurrentBackStackRoute() in bottomBarRoutes

    /**
     * 返回导航图最终的起始 destination
     */
    private val NavGraph.leafDestination: NavDestination
        get() {
            // Descends nested graphs: while the start node is itself a NavGraph, follow its start
            // destination; e.g. root starting at graph A whose start is home yields home. A
            // missing id throws via error.
            var leafNode = findNode(startDestinationId) ?: error("unknown destination : $startDestinationId")
            while (leafNode is NavGraph) {
                leafNode = leafNode.findNode(leafNode.startDestinationId) ?: error("unknown destination : ${leafNode.startDestinationId}")
            }
            return leafNode
        }

    /**
     * 跳转界面 首页
     */
    fun navigateToHome() {
        // This builder runs while NavOptions are built, so the tab index is set before the
        // navigation happens.
        navController.navigate(EasyNavDest.HOME.route) {
            bottomSelected.value = HomeSections.CIRCLES.ordinal
            // Single top avoids a duplicate entry; popping to the leaf start with saveState, plus
            // restoreState, keeps one entry per tab and restores its state.
            launchSingleTop = true
            restoreState = true
            popUpTo(navController.graph.leafDestination.id) {
                saveState = true
            }
        }
    }

    /**
     * 首页 - 活动列表页面
     */
    @Composable
    fun isActivityList(): Boolean = getCurrentBackStackRoute() == EasyNavDest.ActivityList.route

    /**
     * 首页 - 圈子页面
     */
    @Composable
    fun isHomeCircle(): Boolean = getCurrentBackStackRoute() == HomeSections.CIRCLES.route

    /**
     * 跳转到 目标路由
     */
    fun navigateToRoute(route: String, context: Context? = null): Boolean {
        // Returns true only when navigate is called; false if the route is already current or
        // login is required.
        return if (route != currentRoute) {
            val isLogin = GlobalUtil.getToken().isNotEmpty() || GlobalUtil.getUserId().isNotEmpty() || GlobalUtil.getAccountNo().isNotEmpty()
            // Login is enforced only when a Context is given, and CIRCLES and FOLLOW stay open.
            // With token, user id and account number all empty, navigateToRoute(r, ctx) opens
            // login and returns false, while navigateToRoute(r) navigates.
            if (context != null && route != HomeSections.CIRCLES.route && route != HomeSections.FOLLOW.route && !isLogin) {
                loginAction(context)
                false
            } else {
                navController.navigate(route) {
                    launchSingleTop = true
                    restoreState = true
                    popUpTo(navController.graph.leafDestination.id) {
                        saveState = true
                    }
                }
                true
            }
        } else {
            false
        }
    }

    /**
     * Calls from an entry that isEntryResumed rejects are dropped silently.
     */
    fun navigateWithArgs(current: Int = 0, arr: Array<String> = emptyArray(),from: NavBackStackEntry? = null) {
        if (from == null || isEntryResumed(from)) {
            Logger.log("arr size :${arr.size}")
            // Arguments go on the current entry, not the target: its saved state, since the served
            // navigation hands out a copy of its arguments. With no current entry nothing is stored.
            navController.currentBackStackEntry?.savedStateHandle?.apply {
                set("current_index",current)
                set("Total_List",arr)
            }
            navController.navigate(EasyNavDest.PhotoViewPage.toString())
        }
    }

    fun navigateToWebView(url: String,from: NavBackStackEntry? = null) {
        if (from == null || isEntryResumed(from)) {
            navController.navigate("${EasyNavDest.WebViewPage}/${url.encodeUrl()}")
        }
    }

    /**
     * 返回上一页
     */
    fun up() = navController.navigateUp()

    /**
     * Opens the photo viewer on image current of arr.
     */
    fun callWithArgs(current: Int, arr: Array<String>) = navigateWithArgs(current, arr)

    /**
     * List variant of callWithArgs: copies into an array and passes no from entry, so the resumed
     * check is skipped.
     */
    fun callWithList(current: Int, list: List<String>) = navigateWithArgs(current, list.toTypedArray())

}
