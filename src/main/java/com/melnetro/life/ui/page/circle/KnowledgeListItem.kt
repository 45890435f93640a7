/*
 * List item that shows the circle's knowledge entries in a banner and opens a tapped entry through
 * KnowledgeOpener.
 */
package com.melnetro.life.ui.page.circle

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.netmodule.net.model.CircleDetail
import kotlin.jvm.internal.Ref

internal class KnowledgeListItem(private val detail: Ref.ObjectRef<CircleDetail>, private val navigate: (Pair<EasyNavDest, String>) -> Unit) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        renderKnowledgeList(scope)
    }

    @Composable
    fun renderKnowledgeList(scope: LazyItemScope) {
        val knowledgeList = detail.element.knowledgeList
        // A null or empty list renders nothing, which also guarantees that the !! below never
        // fails.
        if ((knowledgeList?.size ?: 0) > 0) {
            ElementBanner(knowledgeList!!, KnowledgeOpener(detail, navigate))
        }
    }
}
