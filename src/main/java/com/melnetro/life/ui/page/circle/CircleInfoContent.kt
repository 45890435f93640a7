/*
 * Composable that shows the current circle detail in CircleInfoView, with a new
 * CircleActionHandler built from the context and view model.
 */
package com.melnetro.life.ui.page.circle

import android.content.Context
import androidx.compose.runtime.Composable
import com.melnetro.netmodule.net.model.CircleDetail
import kotlin.jvm.internal.Ref

internal class CircleInfoContent(private val detail: Ref.ObjectRef<CircleDetail>, private val context: Context, private val model: CircleViewModel) {
    @Composable
    operator fun invoke() {
        // detail.element is read on each composition, so a replaced detail is shown.
        CircleInfoView(detail.element, CircleActionHandler(context, model))
    }
}
