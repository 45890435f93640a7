/*
 * Three stateless composables stack a background image under caller content inside one Box. They
 * differ only in how the image is obtained: a string model loaded asynchronously by Coil, a
 * drawable fetched through ContextCompat and wrapped by rememberDrawablePainter, or a resource
 * painter. In each, the image is emitted first and content second, so the content draws on top.
 * The drawable version sizes the image with matchParentSize, while the other two only fill the
 * width.
 */
package com.melnetro.life.ui.components

import android.annotation.SuppressLint
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.core.content.ContextCompat
import coil.compose.AsyncImage
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import unnamed.ThemeColors

/**
 * 自定义封装无状态容器-图片作为背景
 *
 * @param model,非空，用于加载背景图片的地址
 * @param modifier 修饰符-默认填充父容器
 * @param content 子组件内容，必填
 * */
@SuppressLint("ImageOnItem")
@Composable
fun boxWithModelBg(model: String,
                   modifier: Modifier = Modifier
                       .fillMaxSize(),
                   scale: ContentScale = ContentScale.Crop,
                   alignment: Alignment = Alignment.BottomStart,
                   content: @Composable (() -> Unit)
) {
    // The alignment parameter positions both the image and the content; with the default
    // BottomStart, an image shorter than the Box sits at its bottom edge.
    Box(
        modifier = modifier,
        contentAlignment = alignment
    ) {
        // The ThemeColors.imageBackground() colour fills the image area wherever no bitmap has
        // been painted yet.
        AsyncImage(
            model = model,
            contentDescription = "大图背景",
            modifier = Modifier
                .fillMaxWidth()
                .background(ThemeColors.imageBackground()),
            contentScale = scale,
        )
        // 渲染子组件内容
        content.invoke()
    }
}

/**
 * 自定义封装无状态容器-图片作为背景
 *
 * @param drawableRes,非空，用于显示图片的资源
 * @param modifier 修饰符-默认填充父容器
 * @param scale contentScale，background=scale
 */
@Composable
fun boxWithDrawableBg(@DrawableRes drawableRes:Int, modifier: Modifier = Modifier.fillMaxSize(), scale: ContentScale = ContentScale.Crop, content: @Composable (() -> Unit)) {
    // The context is read during composition because ContextCompat.getDrawable needs it to resolve
    // the drawable.
    val ctx = LocalContext.current
    // Alignment is fixed to TopStart here, unlike boxWithModelBg where the caller chooses it.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // 背景图：使用 painter 从本地资源加载
        Image(
            painter = rememberDrawablePainter(ContextCompat.getDrawable(ctx,drawableRes)),
            contentDescription = "大图背景",
            modifier = Modifier
                .matchParentSize()
                .background(ThemeColors.imageBackground()),
            contentScale = scale,
        )
        // 渲染子组件内容
        content.invoke()
    }
}

/**
 * Unlike boxWithDrawableBg, this version paints no background colour and does not match the image
 * to the Box height.
 */
@Composable
fun boxWithResourceBg(@DrawableRes drawableRes:Int, modifier: Modifier = Modifier.fillMaxSize(), scale: ContentScale = ContentScale.Crop, content: @Composable (() -> Unit)) {
    // The image only fills the width, so the Box height comes from the modifier or the content.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // 背景图：使用 painter 从本地资源加载
        Image(
            painter = painterResource(drawableRes),
            contentDescription = "大图背景",
            modifier = Modifier.fillMaxWidth(),
            contentScale = scale,
        )
        // 渲染子组件内容
        content.invoke()
    }
}
