/*
 * Renders the account-deletion screen: a list of warnings, a button that opens a modal bottom
 * sheet with a single confirm entry, and a snackbar for failures. The bottom sheet state,
 * coroutine scope and scaffold state are remembered once and shared by the sheet, the button and
 * the status handling at the end. Confirming in the sheet calls model.fetch with a callback that
 * runs GlobalUtil.logout. The page then watches model.status and calls back(true) on success or
 * shows a snackbar on an ErrorResult, while the top bar's back action calls back(false).
 */
package com.melnetro.life.ui.page.user

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import com.melnetro.life.GlobalUtil
import com.melnetro.life.ui.components.ZgListDialog
import com.melnetro.life.ui.page.login.DeleteAccountViewModel
import com.melnetro.life.utils.clickable

import kotlinx.coroutines.launch

import unnamed.ErrorResult
import unnamed.ThemeColors

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AccountDeletePage(model: DeleteAccountViewModel = hiltViewModel(), back: (Boolean) -> Unit) {

    val scaffoldState = rememberScaffoldState()
    val coroutineScope = rememberCoroutineScope()
    // Starts Hidden, so the confirm sheet appears only after the apply button calls show().
    val bottomSheetState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    // Only the top corners are rounded, since the sheet rises from the bottom edge.
    val shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
    ModalBottomSheetLayout(sheetContent = {
        ZgListDialog(array = arrayOf("注销账号"), onCancel = {
            coroutineScope.launch {
                // Cancelling only hides the sheet; no request is made.
                bottomSheetState.hide()
            }
        }) {
            // hide() is launched rather than awaited, so the fetch below starts while the sheet is
            // still animating away.
            coroutineScope.launch {
                bottomSheetState.hide()
            }
            // The callback passed to fetch is what calls GlobalUtil.logout; this page does not
            // itself decide when that runs.
            model.fetch {
                GlobalUtil.logout()
            }
        }
    }, sheetState = bottomSheetState, sheetShape = shape) {
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .background(ThemeColors.background),
            scaffoldState = scaffoldState, topBar = {
                SettingTopBar(Modifier.statusBarsPadding(), "注销账号") {
                    // false tells the caller the page was left without a completed deletion; true
                    // is sent only from the success branch below.
                    back(false)
                }
            }, backgroundColor = ThemeColors.background
        ) { paddingValues ->
            Spacer(modifier = Modifier.height(30.dp))
            Column(
                modifier = Modifier.padding(paddingValues),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    "注销后将放弃所有资产与权益",
                    color = ThemeColors.titleText,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = 0.sp
                )
                Spacer(modifier = Modifier.height(2.dp))
                Text("请您务必阅读并确认以下信息", color = ThemeColors.hintText, fontSize = 12.sp, letterSpacing = 0.sp)
                Spacer(modifier = Modifier.height(16.dp))
                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .background(Color.White, RoundedCornerShape(4.dp))
                        .padding(start = 14.dp, end = 14.dp, top = 16.dp, bottom = 17.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each bullet is separated by a blank line through the doubled newline, so
                    // this single Text lays out as a spaced list.
                    Text(
                        "● 身份、账号信息、会员权益等资产将被清空且无法恢复\n\n"
                        +"● 账号注销后视作您自动放弃所有权益\n\n"
                        +"● 交易记录将清空\n\n"
                        +"●\u0020请在操作前自行备份账号相关的所有信息和数据\n\n"
                        +"● 账号注销不代表注销前的账号行为和相关责任得到豁免或减轻"
                            ,
                        color = ThemeColors.bodyText,
                        fontSize = 13.sp,
                        letterSpacing=(-0.3).sp
                    )
                    // Separates the general warnings from the note about pending orders.
                    Divider(
                        modifier = Modifier.padding(vertical = 16.dp),
                        color = Color(0xFFE7E7E7),
                        thickness = 0.5.dp
                    )
                    Text(
                        "如果存在正在进行中的订单，将无法注销账户，需要在订单完成15天后再注销账号",
                        color = ThemeColors.bodyText,
                        fontSize = 13.sp,
                        letterSpacing = 0.sp
                    )
                }
                Spacer(modifier = Modifier.height(30.dp))
                Text("申请注销",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .background(ThemeColors.primary, RoundedCornerShape(4.dp))
                        .padding(top = 11.dp, bottom = 12.dp)
                        .clickable {
                            coroutineScope.launch {
                                // show() is a suspend function, so it must run in the remembered
                                // scope rather than directly in the click handler.
                                bottomSheetState.show()
                            }
                        }, color = Color.White, fontSize = 15.sp, letterSpacing = 0.sp, textAlign = TextAlign.Center)
                Spacer(modifier = Modifier.height(5.dp))
                Text("点击申请注销即表示已经清楚注销账号后果", color = ThemeColors.hintText, fontSize = 12.sp, letterSpacing = 0.sp)
            }
        }
    }

    // Before any result arrives the value is null, so neither branch below runs and the page just
    // shows its content.
    val status by model.status.observeAsState()
    if (status?.isSuccess() == true) {
        // Keyed on status, so back(true) runs once for a given success value and not again on
        // every recomposition.
        LaunchedEffect(status) { back(true) }
    } else if (status is ErrorResult) {
        // Keyed on the remembered scaffoldState, which does not change, so the effect starts once
        // when this branch enters composition.
        LaunchedEffect(scaffoldState) {
            coroutineScope.launch {
                // showSnackbar suspends until the snackbar is dismissed; the text "failed" is
                // shown when the error carries no message.
                scaffoldState.snackbarHostState.showSnackbar(status?.message ?: "failed")
            }
        }
    }
}
