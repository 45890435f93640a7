/*
 * List item that shows a question card when the circle detail is a CircleQuestion. The text state
 * fills the card, TextStateWriter stores edits back into that state, and AnswerSubmitter posts the
 * stored text when the user submits.
 */
package com.melnetro.life.ui.page.circle

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.melnetro.netmodule.net.model.CircleDetail
import com.melnetro.netmodule.net.model.CircleQuestion
import kotlin.jvm.internal.Ref

internal class QuestionItem(private val detail: Ref.ObjectRef<CircleDetail>, private val state: MutableState<String>, private val model: CircleViewModel) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        renderQuestion(scope)
    }

    @Composable
    fun renderQuestion(scope: LazyItemScope) {
        // Any other detail type renders nothing.
        val question = detail.element as? CircleQuestion ?: return
        val nameState = readTextState(state)
        // Remembered per state, so the same writer is reused across recompositions.
        val onValueChange = remember(state) { TextStateWriter(state) }
        QuestionAnswerCard(question, nameState, onValueChange, AnswerSubmitter(model, detail, question, state))
    }
}
