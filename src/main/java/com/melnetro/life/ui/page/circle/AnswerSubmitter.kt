/*
 * Posts an answer to a circle question. It reads the answer text from the shared state and sends
 * it with the circle's category id, circle id and question id.
 */
package com.melnetro.life.ui.page.circle

import androidx.compose.runtime.MutableState
import com.melnetro.netmodule.net.model.CircleDetail
import com.melnetro.netmodule.net.model.CircleQuestion
import kotlin.jvm.internal.Ref

internal class AnswerSubmitter(private val model: CircleViewModel, private val detail: Ref.ObjectRef<CircleDetail>, private val question: CircleQuestion, private val state: MutableState<String>) : (String) -> Unit {
    override fun invoke(text: String) {
        // The text argument is ignored, so the state must already hold the latest input.
        val name = readTextState(state)
        model.postAnswer(name, detail.element.circleCategoryId, detail.element.id, question.id)
    }
}
