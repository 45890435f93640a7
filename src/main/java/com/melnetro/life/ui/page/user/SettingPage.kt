/*
 * Renders the user settings screen: a rounded white list of fixed labels under a top bar, with a
 * modal bottom sheet for confirmations. A row click is routed by its label text. It either goes to
 * a navigation callback with a destination and an empty string, or it sets the shared text state
 * that the sheet reads before being shown. Confirming the sheet logs out only when that text is
 * the logout label, then reports back with true, while the top bar's arrow reports false.
 */
package com.melnetro.life.ui.page.user

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.melnetro.life.GlobalUtil
import com.melnetro.life.R
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.components.ZgListDialog
import com.melnetro.life.utils.clickable
import com.melnetro.netmodule.viewmodel.LoginViewModel
import kotlinx.coroutines.launch
import unnamed.Logger
import unnamed.ThemeColors
import unnamed.logoutWeixin

/**
 * Draws one row per label, with a thin divider above every row except the first, and passes the
 * clicked label itself to onItemClick. Each item's lazy key is its label, so labels must be
 * unique, since LazyColumn rejects duplicate keys.
 */
@Composable
fun SettingLazyColumn(arr: Array<String>, onItemClick: (String) -> Unit) {
    // The outer horizontal padding comes before the background, so it acts as a margin around the
    // white card, while the inner start and end padding insets the rows within it.
    LazyColumn(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .background(color = Color.White, shape = RoundedCornerShape(12.dp))
            .fillMaxWidth()
            .padding(start = 16.dp, end = 13.dp)
    ) {
        itemsIndexed(arr, key = { _, item -> item }) { index, item ->
            if (index != 0) {
                Divider(
                    color = Color(0xFFEBEDF0),
                    thickness = 0.5.dp
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp)
                    .clickable(false) { onItemClick(item) },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(
                    text = item,
                    fontSize = 14.sp,
                    color = Color(0xFF323233),
                    letterSpacing = 0.5.sp,
                )
                Row {
                    Text(
                        text = "",
                        fontSize = 14.sp,
                        color = Color(0xFF969799),
                        letterSpacing = 0.5.sp,
                    )
                    Spacer(Modifier.width(4.dp))
                    Icon(
                        painter = painterResource(R.drawable.ic_right_setting),
                        contentDescription = null,
                        tint = Color(0xFF969799),
                    )
                }
            }
        }
    }
}

@Composable
fun SettingPage(
    model: LoginViewModel = hiltViewModel(),
    back: (Boolean) -> Unit,
    onZgSelected: (kotlin.Pair<EasyNavDest, String>) -> Unit
) {
    val context = LocalContext.current
    // This call sits in the composable body, so it runs on every recomposition rather than once
    // per visit.
    Logger.log("SettingPage . . .. . . ")
    // Holds the text for the currently open sheet; the sheet reads it both to fill its single line
    // and to decide whether confirming logs out.
    var text by remember { mutableStateOf("") }
    val scope = rememberCoroutineScope()
    // Starts hidden; show and hide are suspend calls, which is why every transition goes through
    // the remembered coroutine scope.
    val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    val shape = RoundedCornerShape(
        topStart = 12.dp,
        topEnd = 12.dp,
    )
    ModalBottomSheetLayout(
        sheetContent = {
            ZgListDialog(
                arrayOf(text),
                onCancel = { scope.launch { sheetState.hide() } }) {
                // Only the logout entry acts on confirmation; the service contact is informational
                if (text == "退出登录") {
                    // The global logout and the Weixin logout run inside the callback given to the
                    // view model, so they happen whenever the view model invokes it.
                    model.logout {
                        GlobalUtil.logout()
                        // LocalContext is not guaranteed to be an Activity, and logoutWeixin is
                        // reached only when it is.
                        if (context is Activity) {
                            context.logoutWeixin()
                        }
                    }
                    // Runs in the same handler right after the logout request, telling the caller
                    // to leave with true; the sheet is hidden after that.
                    back(true)
                    scope.launch { sheetState.hide() }
                }
            }
        },
        sheetState = sheetState,
        sheetShape = shape,
    ) {
        // The when branches below match these exact strings, so renaming a label here without its
        // branch leaves that row doing nothing.
        val dArr = arrayOf("资料修改", "联系客服", "隐私协议", "退出登录", "注销账号")
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { SettingTopBar(modifier = Modifier.statusBarsPadding()) { back(false) } },
            backgroundColor = ThemeColors.pageBackground(),
        ) { pv ->
            Box(Modifier.padding(pv)) {
                SettingLazyColumn(dArr) {
                    when (it) {
                        "退出登录", "联系客服" -> {
                            // For the service entry the sheet shows a contact line instead; that
                            // text never equals the logout label, so confirming it runs nothing.
                            text = if (it == "退出登录") it else "客服邮箱:Service@helpdesk.example"
                            scope.launch { sheetState.show() }
                        }

                        "隐私协议" -> {
                            // Each navigation branch passes its destination paired with an empty
                            // string.
                            onZgSelected(EasyNavDest.ProtocolListPage to "")
                        }

                        "资料修改" -> {
                            onZgSelected(EasyNavDest.InfoModifyPage to "")
                        }

                        "注销账号" -> {
                            onZgSelected(EasyNavDest.AccountDeletePage to "")
                        }
                    }
                }
            }
        }
    }
}

/**
 * The default modifier centers the bar's width, but a caller's own modifier, such as the status
 * bar padding from SettingPage, replaces that default rather than adding to it.
 */
@Composable
fun SettingTopBar(
    modifier: Modifier = Modifier.wrapContentWidth(Alignment.CenterHorizontally),
    title: String = "设置",
    back: () -> Unit
) {
    TopAppBar(
        title = {
            Text(
                text = title,
                fontSize = 16.sp,
                color = ThemeColors.textPrimary(),
                fontWeight = FontWeight.Medium,
                letterSpacing = 0.sp,
            )
        },
        modifier = modifier,
        navigationIcon = {
            Icon(
                painter = painterResource(R.drawable.ic_left),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 10.dp)
                    .clickable { back() },
                tint = ThemeColors.textPrimary(),
            )
        },
        elevation = 0.dp
    )
}
