/*
 * Draws a user's cover image with a small edit icon laid over its top-right corner. The class is
 * itself a composable lambda, so it can be passed wherever content of type @Composable () -> Unit
 * is expected. Its constructor values are only carried through to the icon's CoverIconClick
 * handler, apart from info, which supplies the cover address.
 */
package com.melnetro.life.ui.page.user

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.melnetro.life.R
import com.melnetro.life.model.UserInfoProto.UserInfo
import com.melnetro.life.ui.page.club.TopImageView
import com.melnetro.life.utils.clickable
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal class BottomSheetContent(
    private val info: UserInfo?,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val dialogType: MutableState<DialogType>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Box {
            // A null user info gives an empty cover address rather than skipping the image.
            TopImageView(info?.coverImg ?: "")
            // The icon sits 180 dp below the top of the Box and 16 dp in from its right edge.
            Image(
                painter = painterResource(id = R.drawable.ic_info_cover_modify),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 180.dp, end = 16.dp)
                    .clickable(
                        onClick = CoverIconClick(
                            scope,
                            sheetState,
                            dialogType
                        )
                    )
            )
        }
    }
}
