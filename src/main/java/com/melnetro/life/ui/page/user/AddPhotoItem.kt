/*
 * Draws a square, light-grey grid tile with an add icon over a caption. Tapping it hands the held
 * scope and a ShowSheetBlock wrapping the held sheet state to CoroutineLauncher. The sheet is
 * opened inside a coroutine because ModalBottomSheetState.show is a suspend function and cannot be
 * called straight from the click callback.
 */
package com.melnetro.life.ui.page.user

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import com.melnetro.life.R
import com.melnetro.life.utils.clickable
import unnamed.CoroutineLauncher
import unnamed.ThemeColors
import kotlinx.coroutines.CoroutineScope

/**
 * Both constructor values are read only when the tile is tapped, so every tap reuses the same
 * scope and sheet state.
 */
class AddPhotoItem(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
) {
    @Composable
    fun renderAddPhotoItem(item: LazyGridItemScope) {
        Column(
            modifier = Modifier
                .clickable(false) {
                    CoroutineLauncher.launch(scope, block = ShowSheetBlock(sheetState))
                }
                .fillMaxWidth()
                .aspectRatio(1f)
                .background(Color(0xFFEEEEEE)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // No content description is given, since the caption below names the action.
            Icon(
                painter = painterResource(id = R.drawable.ic_add),
                contentDescription = null,
                tint = ThemeColors.textPrimary()
            )
            Text(
                text = "添加照片",
                color = ThemeColors.textPrimary(),
                fontSize = 12.sp,
                letterSpacing = 0.sp
            )
        }
    }
}
