/*
 * Hosts the navigation graph from the home destination and gives it a navigate callback that takes
 * a destination plus an optional argument. The callback enforces login for most pages, builds the
 * route string, then navigates through appState's controller.
 */
package com.melnetro.life.ui.main

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.compose.NavHost
import com.google.accompanist.pager.PagerState
import com.melnetro.life.GlobalUtil
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.ZgAppState
import com.melnetro.life.ui.main.nav.zgNavGraph
import unnamed.Logger

@Composable
fun ZgNavHost(
    navController: NavHostController,
    modifier: Modifier,
    circlePagerState: PagerState,
    appState: ZgAppState
) {
    val context = LocalContext.current

    NavHost(
        navController = navController,
        startDestination = EasyNavDest.HOME.route,
        modifier = modifier
    ) {
        zgNavGraph(circlePagerState, appState) {
            // 用户数据为空时，除 WebView, CircleInfo, ClubInfo, BloggerInfo 外需先登录
            if (GlobalUtil.getToken().isEmpty() || GlobalUtil.getUserId().isEmpty() || GlobalUtil.deviceId.isEmpty()) {
                Logger.info("GlobalUtil tokenEmpty:${GlobalUtil.getToken().isEmpty()} userId:${GlobalUtil.getUserId()}")
                if (it.first != EasyNavDest.WebViewPage
                    &&
                    it.first != EasyNavDest.CircleInfo
                    &&
                    it.first != EasyNavDest.ClubInfo
                    &&
                    it.first != EasyNavDest.BloggerInfo
                ) {
                    // Login runs instead of the requested page, and the early return means that
                    // page is not opened.
                    appState.loginAction(context)
                    return@zgNavGraph
                }
            }
            // For example, route "info" with argument "42" becomes "info/42", while a null or
            // empty argument leaves the route unchanged.
            val extendArg = if (it.second.isNullOrEmpty()) { "" } else { "/" + it.second } // 添加参数
            val linkedRoute = it.first.route + extendArg // 合并路由
            try {
                Logger.info("zgNavGraph navigate to ${it.first.route}")
                // Single-top launch reuses the destination already on top of the back stack
                // instead of stacking a duplicate.
                appState.navController.navigate(linkedRoute, NavOptions.Builder()
                    .setLaunchSingleTop(true).build())
            } catch (e: Exception) {
                // A failed navigate, such as one to an unknown route, is only logged, so the user
                // stays on the current page.
                Logger.error("zgNavGraph Exception:${e.message}")
            }
        }
    }
}
