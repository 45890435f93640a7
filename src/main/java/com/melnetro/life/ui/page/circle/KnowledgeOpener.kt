/*
 * Turns a tapped knowledge entry into a web page navigation. It builds the knowledge URL from the
 * circle id, category id and entry id, encodes it, and pairs it with the WebViewPage destination.
 */
package com.melnetro.life.ui.page.circle

import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.page.webview.encodeUrl
import com.melnetro.netmodule.net.model.CircleDetail
import com.melnetro.netmodule.net.model.KnowledgeVo
import kotlin.jvm.internal.Ref
import unnamed.WebUrls

internal class KnowledgeOpener(private val detail: Ref.ObjectRef<CircleDetail>, private val navigate: (Pair<EasyNavDest, String>) -> Unit) : (KnowledgeVo) -> Unit {
    override fun invoke(knowledge: KnowledgeVo) {
        openKnowledge(knowledge)
    }

    fun openKnowledge(knowledge: KnowledgeVo) {
        // The ids are read from detail.element at tap time, so the URL always uses the current
        // circle.
        val url = WebUrls.knowledgeUrl(detail.element.id, detail.element.circleCategoryId, knowledge.id)
        navigate(EasyNavDest.WebViewPage to url.encodeUrl())
    }
}
