/*
 * Shows the club's photos in a paged square grid under a top bar with a back button, and reports
 * taps to the caller. ClubPhotosPage builds the scaffold and hands its inner padding to
 * ContentShowView. ContentShowView fills the grid through addPagingItems, which binds each grid
 * slot to one index of the LazyPagingItems. A tap on a loaded photo calls onSelected with the
 * PhotoViewPage destination and the encoded image URL, and the caller decides what to do with
 * them.
 */
package com.melnetro.life.ui.page.club

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.paging.compose.LazyPagingItems
import coil.compose.AsyncImage
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.components.BackView
import com.melnetro.life.ui.components.ZgGridView
import com.melnetro.life.ui.page.follow.Title
import com.melnetro.life.ui.page.webview.encodeUrl
import com.melnetro.life.utils.clickable
import com.melnetro.netmodule.net.model.ClubPhotoVO
import unnamed.Logger
import unnamed.ThemeColors

/***
 * 社区相册页
 */
@Composable
fun ClubPhotosPage(items: LazyPagingItems<ClubPhotoVO>, onBack: () -> Unit = {}, onSelected: (Pair<EasyNavDest, String>) -> Unit = {}) {
    // This sits in the composable body, so it runs on every recomposition of the page, not just
    // once.
    Logger.log("ClubPhotosPage")
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Title("相册") }, navigationIcon = {
                    BackView(tint = ThemeColors.textPrimary(), onClick = onBack)
                }, modifier = Modifier.statusBarsPadding()
            )
        }
    ) {
        // Applying the scaffold's content padding keeps the first grid row from being drawn under
        // the top bar.
        ContentShowView(items = items, modifier = Modifier
            .padding(it)
            .fillMaxWidth(), onSelected = onSelected)
    }
}

@Composable
fun ContentShowView(items: LazyPagingItems<ClubPhotoVO>, modifier: Modifier, onSelected: (Pair<EasyNavDest, String>) -> Unit) {
    ZgGridView(modifier = modifier) {
        addPagingItems(items) { vo ->
            AsyncImage(
                model = vo?.imgUrl, contentDescription = null, modifier = Modifier
                    .clickable {

                        // A slot's item is null while its page is still a placeholder, so taps on
                        // unloaded slots do nothing. A photo whose imgUrl is null is also ignored.
                        vo?.apply {
                            this.imgUrl?.let {
                                Logger.log("image click")
                                // The URL is passed through encodeUrl before it is paired with the
                                // destination.
                                onSelected(EasyNavDest.PhotoViewPage to it.encodeUrl())
                            }
                        }

                    }
                    .fillMaxWidth()
                    .aspectRatio(1F)
                    .background(ThemeColors.imageBackground()), contentScale = ContentScale.Crop
            )
        }
    }
}

/**
 * 将分页数据逐项添加到网格中
 */
@ExperimentalFoundationApi
fun <T : Any> LazyGridScope.addPagingItems(lazyPagingItems: LazyPagingItems<T>, itemContent: @Composable (value: T?) -> Unit) {
    // The grid gets one slot per itemCount. Reading lazyPagingItems[index] lets the Paging library
    // fetch further pages as the user scrolls near the end, and it yields null for slots not yet
    // loaded.
    items(lazyPagingItems.itemCount) { index ->
        itemContent(lazyPagingItems[index])
    }
}
