/*
 * Renders the recommended organize list with sign-up buttons, sending each sign-up through the
 * view model; a successful result updates that row in place and a failed one shows a toast.
 */
package com.melnetro.life.ui.page.activity

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.netmodule.net.model.ActivityDetailVo
import unnamed.ToastUtil2

internal class OrganizeListItem(
    private val vo: ActivityDetailVo?,
    private val onSelect: (Pair<EasyNavDest, String?>) -> Unit,
    private val model: ActivityDetailViewModel,
    private val context: Context,
) {
    @Composable
    fun LazyItemScope.renderOrganizeList() {
        // The list is remembered per vo as snapshot state, so a new detail rebuilds it and
        // replacing one element recomposes its row; an empty list renders nothing.
        vo?.let { vo ->
            remember(vo) { vo.organizeList.orEmpty().toMutableStateList() }.takeIf { it.isNotEmpty() }?.let { list ->
                RecommendedToSignUp(list, onSelect) { index ->
                    model.sign("", list[index].id) { res ->
                        if (res.isSuccess()) {
                            // The copy marks the entry as joined and raises its join count by one,
                            // for example from 3 to 4, without a reload.
                            list[index] =
                                list[index].copy(
                                    flag = true,
                                    userJoinCount = list[index].userJoinCount + 1,
                                )
                        } else {
                            ToastUtil2.toast(context, res.message())
                        }
                    }
                }
            }
        }
    }
}
