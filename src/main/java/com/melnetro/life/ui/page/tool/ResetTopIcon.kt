/*
 * Draws a 40dp tappable icon that animates the given list back to item 0 when clicked.
 */
package com.melnetro.life.ui.page.tool

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.melnetro.life.R
import com.melnetro.life.utils.clickable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun ResetTopIcon(scope: CoroutineScope, state: LazyListState) {
    Image(
        painter = painterResource(R.drawable.ic_reset_top),
        contentDescription = null,
        modifier = Modifier.size(40.dp).clickable { scope.launch { state.animateScrollToItem(0) } },
        contentScale = ContentScale.Inside
    )
}
