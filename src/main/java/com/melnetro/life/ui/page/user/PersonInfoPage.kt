/*
 * Draws a profile page inside a modal bottom-sheet layout. Whether an id is given picks the
 * profile source: the local proto store, mapped to a UserInfoVo, or the view model's LiveData.
 * Either way an empty UserInfoVo stands in until data comes. The sheet state, dialog type and
 * modify view model are created here. The sheet content and the own page's cover both receive the
 * sheet state and dialog type. The entries table feeds the shortcut row, which is shown only on
 * the own page.
 */
package com.melnetro.life.ui.page.user

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.melnetro.life.R
import com.melnetro.life.model.UserInfoVo
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.components.ImmersePage
import com.melnetro.life.ui.page.club.TopImageView
import com.melnetro.life.utils.ProtoDataStore
import com.melnetro.life.utils.clickable
import com.melnetro.netmodule.net.model.FellowInfo
import unnamed.StableMarker
import unnamed.ThemeColors
import unnamed.UserInfoMapper

/** The shortcut row: label and icon of each entry, in the order PagerItemClick opens them. */
private val entries = arrayOf(
    arrayOf(
        "扩列" to R.mipmap.icon_pipei,
        "组队" to R.mipmap.icon_zuju,
        "热门" to R.mipmap.ic_text_hot,
        "附近" to R.drawable.ic_location_black,
        "分享" to R.drawable.ic_share
    )
)

/**
 * A user's profile. Without id it is the signed-in user's own page (the MINE tab): the profile
 * comes from the local store that the tab's fetch fills, the cover can be changed, and the top bar
 * has the settings gear. With id it is another user's page, filled by model's fetch of that id.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PersonInfoPage(
    model: PersonInfoViewModel = hiltViewModel(),
    id: String? = null,
    onBack: () -> Unit = {},
    onImgClick: (Pair<EasyNavDest, String>) -> Unit
) {
    // mine picks every branch below: bar alignment, icon and its action, the cover, and the
    // shortcut row.
    val mine = id == null
    // One flow for the page's life: a collector begun anew at each recomposition can miss an update.
    val proto = remember { ProtoDataStore.getUserInfo() }.collectAsState(initial = null).value
    // Observed on both kinds of page, but its value is used only when an id was given.
    val fetched = model.data.observeAsState().value
    // Before the store emits (its initial value is null) or the fetch posts, an empty UserInfoVo
    // fills the page, so the views below never get null.
    val vo: UserInfoVo = if (mine) proto?.let { UserInfoMapper.toUserInfoVo(it) } ?: UserInfoVo()
    else fetched ?: UserInfoVo()
    val scope = rememberCoroutineScope()
    // The sheet starts hidden. Among the page's own parts, only BottomSheetContent on the own page
    // receives this state.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // Starts at Cover. The sheet content and the own page's cover image both receive this state.
    val dialogType = remember { mutableStateOf(DialogType.Cover) }
    val modifyModel: UserInfoModifyViewModel = hiltViewModel()
    // The sheet gets the raw proto with an empty key, no circles and an update callback that does
    // nothing.
    ModalBottomSheetLayout(
        sheetContent = {
            ModalSheetContent(sheetState, dialogType, scope, "", modifyModel, emptyList(), proto) {}
                .run { Content() }
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
    ) {
        ImmersePage(
            topBar = {
                Row(
                    modifier = Modifier
                        .statusBarsPadding()
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 10.dp),
                    horizontalArrangement = if (mine) Arrangement.End else Arrangement.Start
                ) {
                    // On the own page the gear runs MineTopAppBarSettingsAction, built from
                    // onImgClick. On another user's page the arrow calls onBack.
                    Icon(
                        painter = painterResource(id = if (mine) R.drawable.ic_setting else R.drawable.ic_left),
                        contentDescription = if (mine) "设置" else "Back",
                        modifier = Modifier.clickable(
                            false,
                            onClick = if (mine) MineTopAppBarSettingsAction(onImgClick) else onBack
                        ),
                        tint = ThemeColors.textPrimary()
                    )
                }
            },
            topImage = {
                if (mine) BottomSheetContent(proto, scope, sheetState, dialogType)() else TopImageView(vo.coverImg)
            },
            topInfo = {
                UserInfoView(
                    Modifier.fillMaxWidth(),
                    null,
                    FellowInfo(vo.fellowUserCount, vo.associationCount, vo.fansCount),
                    vo
                )
            },
            spacing = -222,
        ) {
            // The shortcut row appears only on the own page. It gets the whole entries table, with
            // 0 passed both to the renderer and to renderPagerItem.
            if (mine) {
                with(PagerItemRenderer(entries, onImgClick, 0)) {
                    // A new anonymous StableMarker object is the receiver of renderPagerItem.
                    object : StableMarker {}.renderPagerItem(0)
                }
            }
            Text(
                text = "相册",
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth()
                    .background(Color.White, RoundedCornerShape(10.dp))
                    .clickable(false) {
                        // With no id, the route argument is an empty string.
                        onImgClick(EasyNavDest.PersonPhotosPage to (id ?: ""))
                    }
                    .padding(16.dp),
                color = ThemeColors.textPrimary(),
                fontSize = 15.sp
            )
        }
    }
}
