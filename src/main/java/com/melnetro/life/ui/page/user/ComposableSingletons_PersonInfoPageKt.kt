/*
 * Holds two shared composable lambdas, one with an empty body and one that embeds an Android
 * TagCloudView in Compose through AndroidView.
 */
package com.melnetro.life.ui.page.user

import android.widget.FrameLayout
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView
import com.melnetro.cloudtaglib.TagCloudView
import unnamed.TagCloudAdapter

object ComposableSingletons_PersonInfoPageKt {
    @JvmField
    val lambda: @Composable ColumnScope.() -> Unit = {
    }
    @JvmField
    val lambda_1: @Composable () -> Unit = {
        AndroidView(factory={context->
            TagCloudView(context).apply {
                setAutoScrollMode(1)
                layoutParams=FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT)
                var list= Array<String>(40){""}
                setAdapter(TagCloudAdapter(list))
            }
        })
    }
}
