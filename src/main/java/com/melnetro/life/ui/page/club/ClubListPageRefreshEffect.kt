/*
 * Serves as an effect body that refreshes the paging items held in the ref only when refreshFlag
 * is set, then clears the flag.
 */
package com.melnetro.life.ui.page.club

import androidx.compose.runtime.MutableState
import androidx.paging.compose.LazyPagingItems
import com.melnetro.netmodule.net.model.ClubAttentionOrgInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import unnamed.Logger

class ClubListPageRefreshEffect(
    private val refreshCount: Int,
    private val pagingItems: Ref.ObjectRef<LazyPagingItems<ClubAttentionOrgInfo>>,
    private val refreshFlag: MutableState<Boolean>,
) {
    suspend fun CoroutineScope.invoke(){
        if(refreshFlag.value) {
            Logger.log("ZgViewPager refreshing:${refreshCount}")
            // The ref is read when this runs, so the latest assigned paging items are refreshed.
            pagingItems.element.refresh()
            refreshFlag.value = false
        }
    }
}
