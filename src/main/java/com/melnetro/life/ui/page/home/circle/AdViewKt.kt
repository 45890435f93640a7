/*
 * Shows a remote ad image as a cropped banner with fixed proportions. When tapped, it does not
 * navigate itself; it passes a web-view destination and the link to the caller's callback.
 */
package com.melnetro.life.ui.page.home.circle

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.page.webview.encodeUrl
import com.melnetro.life.utils.clickable

/**
 * 广告
 *
 * @param adUrl 广告图
 * @param url 跳转地址
 */
@Composable
fun AdView(
    adUrl: String,
    url:String?,
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(horizontal = 16.dp),
    onZgSelected: (Pair<EasyNavDest, String>) -> Unit,
) {
    //广告图，高宽比
    val adModifier = modifier
        .fillMaxWidth()
        .aspectRatio(2.8583333F)

    // Crop fills a box whose height is the width divided by 2.8583333, so a banner 343dp wide is
    // 120dp tall, and any part of the image that doesn't fit is trimmed.
    AsyncImage(
        modifier = adModifier
            .clickable {
                // A null or empty link leaves the tap with no effect.
                if (!url.isNullOrEmpty()) {
                    // The link goes through encodeUrl before it is paired with WebViewPage.
                    onZgSelected(Pair(EasyNavDest.WebViewPage, url.encodeUrl()))
                }
            },
        model = adUrl,
        contentScale = ContentScale.Crop,
        contentDescription = null,
    )

}
