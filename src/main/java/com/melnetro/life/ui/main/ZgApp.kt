/*
 * Builds the app's root composable: a themed Scaffold around the navigation host, with a
 * conditional bottom bar, a floating button and a back-to-exit guard. Circle categories are parsed
 * from stored JSON so the bottom bar can turn dark when the current pager page's category is dark.
 * A remembered flag drives both the action dialog and the floating button's visibility. Back
 * presses on bottom-bar pages go through a two-press check, timed in whole seconds, before the
 * activity finishes.
 */
package com.melnetro.life.ui.main

import android.app.Activity

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.pager.rememberPagerState
import com.melnetro.life.GlobalUtil
import com.melnetro.life.R
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.HomeSections
import com.melnetro.life.ui.components.ZgActivityBtnsDialog
import com.melnetro.life.ui.page.home.BottomNavigation
import com.melnetro.life.ui.page.webview.encodeUrl
import com.melnetro.life.ui.rememberZgAppState
import com.melnetro.life.ui.theme.ZgTheme
import com.melnetro.life.utils.clickable
import com.melnetro.netmodule.net.model.CircleCategory

import com.google.gson.Gson as JsonConverter
import unnamed.Logger
import unnamed.ToastUtil2
import unnamed.WebUrls

@Composable
fun ZgApp() {
    // Holds the time of the previous back press in seconds; zero means no press has been recorded
    // yet.
    var lastBackPressTime = 0L //记录上次程序退出的时间
    val context = LocalContext.current
    Logger.log("ZgApp "+System.currentTimeMillis())
    ZgTheme() {
        val appState = rememberZgAppState()
        val pagerState = rememberPagerState()

        val isHomeCircle = appState.isHomeCircle()
        // Parses the categories again on each composition of this block; any failure, including a
        // parse error, yields null.
        val list = try {
            val json=GlobalUtil.getCircleCategoryJson()
            JsonConverter().fromJson<List<CircleCategory>>(json,CircleCategoryListType().type)
        } catch (e: Exception) {
            println("try exception," + e.message)
            null
        }

        // True only on the home circle page when the category at the pager's current page is
        // marked dark; a null list makes it false.
        val isHomeDark by derivedStateOf { isHomeCircle && list?.get(pagerState.currentPage)?.dark == true }

        // Remembered so the dialog state survives recomposition; while true, the dialog is shown
        // and the floating button is hidden.
        val showDialog = remember {
            mutableStateOf(false)
        }
        if (showDialog.value) {
            // Every callback clears the flag before it navigates, so the dialog is gone by the
            // time the new destination appears.
            ZgActivityBtnsDialog(onClose = {
                showDialog.value = false
            }, onPipei = {
                showDialog.value = false
                appState.navController.navigate(EasyNavDest.MatchPager.route)
            }, onZuju = {//打开扩列需求模版
                showDialog.value = false
                appState.navigateToWebView(WebUrls.instance.userAgreement.encodeUrl())
            })
        }

        ProvideWindowInsets(windowInsetsAnimationsEnabled = true) {
            Scaffold(
                scaffoldState=appState.scaffoldState,
                bottomBar = {
                    if(appState.getShouldShowBottomBar()) {
                        val context = LocalContext.current
                        // Observing the LiveData makes the bottom bar recompose whenever the
                        // unread count changes.
                        val unReadCount = appState.conversationViewModel.unreadCount.observeAsState()
                        Logger.log("unReadCount :" + unReadCount)
                        // The callback gets a tab index that is used as an index into
                        // HomeSections.values(); the highlighted tab changes only if
                        // navigateToRoute reports success.
                        BottomNavigation(0L, isHomeDark, appState.bottomSelected.value) {
                            if (appState.navigateToRoute(HomeSections.values()[it].route, context)) {
                                appState.bottomSelected.value = it
                            }
                        }
                    }
                },
                floatingActionButton = {
                    if ((appState.isHomeCircle() || appState.isActivityList()) && !showDialog.value) {//首页和活动列表页时展示发布需求按钮
                        // Modifier order matters here: the outer bottom padding stays outside the
                        // black pill, and the horizontal padding sits inside it.
                        Row(
                            modifier = Modifier
                                .padding(bottom = 46.dp)
                                .background(Color.Black, RoundedCornerShape(52.dp))
                                .padding(horizontal = 18.dp)
                                .height(44.dp)
                                .clickable {
                                    Logger.log("打开功能按钮")
                                    showDialog.value = true
                                },
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_kuolie_white),
                                contentDescription = null
                            )

                            Spacer(Modifier.width(10.dp))

                            BasicText(
                                "扩列", style = TextStyle.Default.copy(
                                    color = Color.White, fontSize = 14.sp,fontWeight = FontWeight.SemiBold, letterSpacing = 0.sp
                                )
                            )
                        }

                    }
                }
            ) { innerPaddingModifier ->
                ZgNavHost(appState.navController,Modifier.padding(innerPaddingModifier),pagerState,appState)
                // The handler is registered only while the bottom bar is visible, so inner pages
                // keep their normal back behavior.
                if(appState.getShouldShowBottomBar())
                //主页面按两次后退键返回 桌面
                    BackHandler(true) {
                        // Integer division to seconds makes the window coarse. For example, a
                        // press at 100.0 s stores 100, and a press at 102.9 s gives 102, a
                        // difference of 2, so the app still exits about 2.9 s later.
                        val currentTime = System.currentTimeMillis().div(1000)
                        Logger.log("ZgNavHost 回退键被点击, pre:$lastBackPressTime current：$currentTime")
                        // A context that isn't an Activity makes the cast null, and the press does
                        // nothing.
                        if (lastBackPressTime != 0L
                            && currentTime - lastBackPressTime <= 2
                        ) {
                            (context as? Activity)?.finish()
                        } else {
                            // Shows a prompt to press again to exit, then stores this press as the
                            // start of the next window.
                            ToastUtil2.show(context,"再按一次退出")
                            lastBackPressTime = currentTime
                        }
                    }
            }
        }
    }
}
