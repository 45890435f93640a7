/*
 * Shows one pager page for a match record. It picks the record by page index and runs a per-user
 * effect. When the view model's like result names the shown user, it writes a new status into the
 * record. It then lays out the page through matchPageItems in a LazyColumn. The records list is
 * shared with the caller and changed in place, so a stored status is still there the next time
 * this page reads it.
 */
package com.melnetro.life.ui.page.match

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier

import com.google.accompanist.pager.PagerState
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.netmodule.net.model.MatchLikeResult
import com.melnetro.netmodule.net.model.Record

import kotlin.Pair

import unnamed.SuccessResult
import com.google.accompanist.pager.PagerScope
import kotlinx.coroutines.CoroutineScope

/**
 * The operator lets pager content call an instance like a function, as item(page), inside a
 * PagerScope.
 */
internal class MatchPageItem(
    private val records: MutableList<Record>?,
    private val model: MatchViewModel,
    private val pagerState: PagerState,
    private val onNavigate: (Pair<EasyNavDest, String>) -> Unit,
    private val index: Int,
    private val scope: CoroutineScope,
) {
    @Composable
    operator fun PagerScope.invoke(page: Int) {

        // Needs a non-null records list and a page within its bounds; otherwise this throws.
        val pageData = records!![page]

        // Keyed on the user, so it runs when this page enters composition or shows another user
        // (a new search reuses the page), not on recomposition.
        LaunchedEffect(pageData.userId) {
            matchPageEffect(model, pageData)
        }

        // Apply a like result to this page's record when it concerns the shown user
        val likeResultState = model.likeResult.observeAsState()
        if (likeResultState.value != null && likeResultState.value is SuccessResult<*>) {
            (likeResultState.value as SuccessResult<*>).data?.run {
                // The success data is assumed to always be a MatchLikeResult; any other type
                // throws ClassCastException here.
                val matchLikeResult = this as MatchLikeResult
                if (pageData.userId == matchLikeResult.lovedUserId) {
                    // Only the list entry is replaced. The local pageData still holds the old
                    // loveType, and that old value is what matchPageItems gets in this
                    // composition.
                    records!![page] = pageData.copy(loveType = matchLikeResult.status)
                }
            }
        }

        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            content = matchPageItems(
                pageData,
                pagerState,
                records,
                page,
                model,
                onNavigate,
                index,
                scope
            )
        )
    }
}
