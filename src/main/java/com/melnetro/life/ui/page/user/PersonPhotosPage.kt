/*
 * Shows a grid of a user's photos, either read-only for another user or editable for the signed-in
 * user. PersonPhotosPage asks the view model for photos once, copies a successful result into one
 * snapshot list, and then picks a branch based on userId. In the editable branch, a long press
 * records the photo URL and opens a confirm dialog. Confirming calls the model's deletePhotos,
 * whose callback removes the URL from the shared list, and an upload from the bottom sheet inserts
 * the new path at the front. In both branches, tapping a photo navigates to PhotoViewPage with the
 * URL encoded.
 */
package com.melnetro.life.ui.page.user

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import com.google.accompanist.insets.statusBarsHeight
import com.melnetro.life.R
import com.melnetro.life.model.UserInfoProto.UserInfo
import com.melnetro.life.model.UserInfoVo
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.components.ErrorOrEmptyView
import com.melnetro.life.ui.components.ZgAlertDialog
import com.melnetro.life.ui.components.ZgGridView
import com.melnetro.life.ui.page.tool.showPhotoUploadSheet
import com.melnetro.life.ui.page.tool.UploadType
import com.melnetro.life.ui.page.webview.encodeUrl
import com.melnetro.life.utils.ProtoDataStore
import coil.compose.AsyncImage
import com.melnetro.life.utils.clickable
import com.melnetro.netmodule.net.model.FellowInfo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import unnamed.ServiceLocator
import unnamed.UserInfoMapper
import unnamed.SuccessResult
import unnamed.hintTextColor
import unnamed.logD
import unnamed.primaryColor

@Composable
fun PersonPhotosPage(
    userId: String? = null,
    onBack: (() -> Unit)? = null,
    model: PersonInfoViewModel? = hiltViewModel(),
    onSelected: (Pair<EasyNavDest, String?>) -> Unit
) {
    logD("PersonPhotosPage id:$userId")
    // Keyed on Unit, so the fetch runs once when the page enters composition rather than on every
    // recomposition.
    LaunchedEffect(Unit) {
        model!!.getPhotos(userId)
    }
    // This list survives recompositions and is shared by both branches, the delete callback and
    // the upload sheet. Because it is a snapshot list, any add or remove recomposes the grid.
    val listState = remember {
        mutableStateListOf<String>()
    }
    logD("PersonPhotosPage listState:$listState")
    // Only a SuccessResult is used. Any other result type, or no value yet, leaves result null, so
    // the list stays empty.
    val result = model!!.getPhotosLiveEvent().observeAsState().value as? SuccessResult<List<String>>
    if (result != null) {
        logD("PersonPhotosPage listState size:${listState.size},SucResult size:${result.data.size}")
        // Keyed on Unit, so the data is appended once when this effect first starts, and later
        // recompositions with the same result do not append duplicates.
        LaunchedEffect(Unit) {
            listState.addAll(result.data)
        }
    }
    // A non-empty id means another user's read-only page. A null or empty id means the signed-in
    // user's editable page.
    if (!userId.isNullOrEmpty()) {
        // Until the DAO flow emits, or if it emits null, an empty UserInfoVo is used so the top
        // bar can still render.
        val userInfo = ServiceLocator.get().userInfoDao().observeUserById(userId)
            .collectAsState(initial = null).value ?: UserInfoVo()
        logD("PersonPhotosPage userInfoVoState name:${userInfo.nickName}")
        Scaffold(
            topBar = {
                TopBarNdTopInfo(userInfo, onBack)
            },
            content = { paddingValues ->
                ContentShowView(
                    listState,
                    Modifier
                        .padding(paddingValues)
                        .fillMaxWidth(),
                    onSelected
                )
            })
    } else {
        logD("PersonPhotosPage MinePhotosPage...")
        MinePhotosPage(listState,
            onBack = onBack,
            onSelected = onSelected,
            onConfirm = { list ->
                model.deletePhotos(list) {
                    // Photos leave the grid only when deletePhotos invokes this callback, so if
                    // the callback never runs, the list is left unchanged.
                    listState.removeAll(list)
                }
            }
        )
    }
}

/**
 * @param listState 照片列表。
 * @param userInfo 顶部展示的用户信息，默认为当前登录用户。
 * @param onBack 返回按钮回调。
 * @param onSelected 选择某张照片回调
 * @param onConfirm 确认删除照片回调
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MinePhotosPage(
    listState: List<String>,
    userInfo: UserInfo? = remember { ProtoDataStore.getUserInfo() }.collectAsState(null).value,
    onBack: (() -> Unit)? = null,
    onSelected: (Pair<EasyNavDest, String?>) -> Unit,
    onConfirm: (List<String>) -> Unit,
) {
    // 删除确认框
    var inputText by remember { mutableStateOf("") }
    // Set by a long press in ContentView, which also stores the chosen URL in inputText.
    var isDeleteOpen by remember { mutableStateOf(false) }
    if (isDeleteOpen) {
        // Confirming closes the dialog first, then forwards a one-element list holding the URL
        // saved by the last long press.
        ZgAlertDialog(onCancel = { isDeleteOpen = false }, onConfirm = {
            logD("ZgAlertDialog delete confirm.")
            isDeleteOpen = false
            onConfirm(listOf(inputText))
        })
    }
    // 上传照片的底部弹窗状态
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden
    )
    // A non-null uploaded path is inserted at index 0, so it appears right after the add cell, and
    // the second callback argument is ignored. The cast needs the caller's list to be mutable at
    // runtime, such as the SnapshotStateList from PersonPhotosPage.
    val modalBottomSheet: @Composable ColumnScope.() -> Unit = {
        showPhotoUploadSheet(
            sheetState = sheetState,
            type = UploadType.GALLERY,
            onFileSelected = { path, _ ->
                // 上传完成后添加到列表头部
                if (path != null) (listState as MutableList<String>).add(0, path)
            })
    }

    // The sheet layout wraps the whole scaffold so the upload sheet overlays both the top bar and
    // the grid. The stored profile counts are strings, and toIntOrNull turns a missing or
    // unparsable count into 0, so "12" becomes 12 and "12a" becomes 0.
    ModalBottomSheetLayout(
        sheetContent = modalBottomSheet,
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        scrimColor = Color.Black.copy(alpha = 0.55f),
    ) {
        // 外层的scaffold
        Scaffold(
            content = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(Modifier.padding(it)),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The same sheetState is passed down so the empty-state button and the add
                    // cell both open this page's upload sheet. Selection is wrapped here with the
                    // encoded URL, because ContentView hands back the raw URL.
                    ContentView(
                        listState,
                        Modifier
                            .fillMaxWidth(),
                        sheetState,
                        onSelected = { onSelected(EasyNavDest.PhotoViewPage to it.encodeUrl()) },
                        onDelete = {
                            inputText = it
                            isDeleteOpen = true
                        },
                    )
                }

            },
            topBar = {
                UserInfoView(
                    modifier = Modifier
                        .fillMaxWidth(),
                    info = FellowInfo(
                        associationCount = userInfo?.associationCount?.toIntOrNull() ?: 0,
                        fansCount = userInfo?.fansCount?.toIntOrNull() ?: 0,
                        fellowUserCount = userInfo?.fellowUserCount?.toIntOrNull() ?: 0
                    ),
                    userInfo = userInfo?.let { UserInfoMapper.toUserInfoVo(it) } ?: UserInfoVo(),
                    backClick = onBack
                )
            })
    }
}

/**
 * Renders the editable grid: either an empty-state prompt, or an add cell followed by one square
 * image per URL. Taps and long presses report the raw URL to the caller.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ContentView(
    list: List<String>,
    modifier: Modifier,
    sheetState: ModalBottomSheetState,
    onSelected: (String) -> Unit,
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
    onDelete: (String) -> Unit
) {
    // This flag is set only by a long press and only gates the BackHandler below.
    var isDeleteOpen by remember {
        mutableStateOf(false)
    }
    // An empty list shows no add cell, so the EmptyView button is the only way to open the upload
    // sheet.
    if (list.isEmpty()) {
        Box(
            modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center
        ) {
            EmptyView(onClick = {
                coroutineScope.launch { sheetState.show() }
            })
        }
    } else {
        ZgGridView(
            modifier = modifier, content = {
                // 第一格为上传按钮
                item {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(5.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center,
                    ) {
                        // The add cell gets the same coroutine scope and sheet state, so it shows
                        // the same sheet as the empty-state button.
                        AddPhotoItem(coroutineScope, sheetState).renderAddPhotoItem(this@item)
                    }
                }
                items(list.size, key = { it }, span = { GridItemSpan(1) }) { index ->
                    AsyncImage(
                        list[index], null,
                        modifier = Modifier
                            .aspectRatio(1f)
                            .padding(1.dp)
                            .pointerInput(list[index]) {
                                // The gesture detector is keyed on the URL, so it restarts when a
                                // cell shows a different photo. A long press both sets the local
                                // flag and hands the URL to onDelete, which opens the confirm
                                // dialog in MinePhotosPage.
                                detectTapGestures(
                                    onTap = { onSelected(list[index]) },
                                    onLongPress = {
                                        isDeleteOpen = true
                                        onDelete(list[index])
                                    },
                                )
                            },
                    )
                }
            }
        )
    }
    // While the flag is set, the back press clears it instead of leaving the page. Nothing else in
    // this function resets it.
    if (isDeleteOpen) {
        BackHandler {
            isDeleteOpen = false
        }
    }

}

/**
 * Placeholder for an empty photo list, with a prompt line and an upload button.
 */
@Composable
fun EmptyView(onClick: (() -> Unit)? = {}) {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // A fixed 160dp gap pushes the prompt down from the top, since the column is top-arranged.
        Spacer(modifier = Modifier.height(160.dp))
        Text(
            text = "上传照片记录你的瞬间",
            modifier = Modifier,
            color = hintTextColor,
            fontSize = 14.sp,
            letterSpacing = 0.sp,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(10.dp))
        // Only this button text is clickable. A null onClick makes the click do nothing.
        Text(
            text = "立即上传", modifier = Modifier
                .clickable { onClick?.invoke() }
                .background(
                    color = primaryColor,
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(horizontal = 22.dp, vertical = 7.dp), color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = 0.sp,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * 拍照 / 从手机相册选择 / 取消 的选择弹窗
 */
@Composable
fun CameraChooseDialogView(
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .background(Color.White)
        .padding(10.dp),
    onCamera: () -> Unit = {},
    onGallery: () -> Unit = {},
    onCancel: () -> Unit = {},
) {
    // Three full-width rows (take photo, choose from gallery, cancel), each calling its own
    // callback.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(5.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        //拍摄照片｜从手机相册选择
        Text(
            text = "拍照",
            color = Color(0xFF1A1A1A),
            fontSize = 16.sp,
            letterSpacing = 0.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(vertical = 13.dp)
                .fillMaxWidth()
                .clickable(false) { onCamera() }
        )
        // A thin line separates the two picking options.
        Divider(color = Color(0xFFDEDEDE), thickness = 0.5.dp)
        Text(
            text = "从手机相册选择",
            color = Color(0xFF1A1A1A),
            fontSize = 16.sp,
            letterSpacing = 0.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(vertical = 13.dp)
                .fillMaxWidth()
                .clickable(false) { onGallery() }
        )
        // A thick 8dp bar sets the cancel row apart from the picking options.
        Divider(color = Color(0xFFF7F7F7), thickness = 8.dp)
        Text(
            text = "取消",
            color = Color(0xFF1A1A1A),
            fontSize = 16.sp,
            letterSpacing = 0.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(vertical = 13.dp)
                .fillMaxWidth()
                .clickable(false) { onCancel() }
        )
        // Reserves the navigation bar height so the cancel row stays above the system bar.
        Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
    }
}

/**
 * Read-only grid for another user's photos. A null list shows a spinner, an empty list shows the
 * no_data message, and otherwise one square image per URL. PersonPhotosPage always passes a
 * non-null list, so before the photos arrive it shows the no_data view.
 */
@Composable
fun ContentShowView(
    list: List<String>?, modifier: Modifier, onSelected: (Pair<EasyNavDest, String?>) -> Unit
) {
    logD("PersonPhotosPage ContentShowView data :$list")
    if (list == null) {
        CircularProgressIndicator()
    } else if (list.isEmpty()) {
        ErrorOrEmptyView(text = R.string.no_data)
    } else {
        ZgGridView(
            modifier = modifier,
            content = {
                items(list.size, key = { it }, span = { GridItemSpan(1) }) { index ->
                    AsyncImage(
                        list[index], null,
                        modifier = Modifier
                            .aspectRatio(1f)
                            .padding(1.dp)
                            .clickable {
                                // Navigates with the encoded URL, matching what MinePhotosPage
                                // does for its own grid.
                                onSelected(EasyNavDest.PhotoViewPage to list[index].encodeUrl())
                            },
                    )
                }
            })
    }
}

/**
 * Header for another user's page: a back icon above that user's profile summary.
 */
@Composable
fun TopBarNdTopInfo(userInfo: UserInfoVo, onBack: (() -> Unit)? = null) {
    Column(
        modifier = Modifier
            .background(Color.White)
            .padding(start = 16.dp, top = 16.dp, end = 30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Takes the status bar's height so the back icon sits below the system bar.
        Spacer(
            modifier = Modifier
                .statusBarsHeight()
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_back_w),
            contentDescription = null,
            modifier = Modifier.clickable(false) {
                onBack?.invoke()
            },
            tint = primaryColor
        )
        Spacer(modifier = Modifier.height(15.dp))
        // The counts come straight from UserInfoVo. The back action is a no-op here because the
        // icon above already handles going back.
        UserInfoView(
            Modifier.fillMaxWidth(),
            null,
            FellowInfo(
                associationCount = userInfo.associationCount,
                fansCount = userInfo.fansCount,
                fellowUserCount = userInfo.fellowUserCount
            ),
            userInfo,
            backClick = {}
        )
        Spacer(modifier = Modifier.height(20.dp))
    }
}
