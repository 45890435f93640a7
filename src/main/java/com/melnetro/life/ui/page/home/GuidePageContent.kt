/*
 * Shows a full-screen guide page with three layers: a video from the raw resource R.raw.c2 across
 * the full width, a title near the top and a tappable label with an arrow near the bottom. Tapping
 * the bottom column passes the caller's coroutine scope to fillCateList. The player is created
 * once for as long as the page stays composed, and it is released when the page leaves
 * composition.
 */
package com.melnetro.life.ui.page.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnetro.life.R
import com.melnetro.life.fillCateList
import com.melnetro.life.ui.page.news.play.AndroidPlayerViewWithModifier
import com.melnetro.life.utils.clickable
import com.melnetro.life.utils.createRawPlayer

import kotlinx.coroutines.CoroutineScope

@Composable
fun GuidePageContent(coroutineScope: CoroutineScope) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        val context = LocalContext.current
        // remember keeps a single player across recompositions, so the DisposableEffect below
        // stays keyed to that one instance and does not restart on every redraw.
        val player = remember { R.raw.c2.createRawPlayer(context, true) }
        // Because this is keyed on player, onDispose runs when the page leaves composition or the
        // key changes, and it releases the instance this composable owns.
        DisposableEffect(player) {
            onDispose { player.release() }
        }
        // The view only borrows the player created above; its clickable modifier is given an empty
        // handler.
        AndroidPlayerViewWithModifier(enabled = false,modifier = Modifier
            .fillMaxWidth()
            .clickable(false, false) { }, context = context, simpleExoPlayer = player)
        Text(
            text = "MYTASTE", modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 48.dp), color = Color.White, fontSize = 20.sp, letterSpacing = 14.sp
        )

        // Box alignment pins this column 110.dp above the bottom edge. The whole column, with its
        // label, spacer and arrow, is one tap target that calls fillCateList.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 110.dp)
                .clickable(false, onClick = {
                    fillCateList(coroutineScope)
                }),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(text = "立即探索", color = Color.White, fontSize = 16.sp, letterSpacing = 0.sp)
            Spacer(modifier = Modifier.height(11.dp))
            Image(painter = painterResource(id = R.drawable.ic_down), contentDescription = null)
        }
    }
}
