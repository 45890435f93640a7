/*
 * Requests one refresh by setting the shared flag that the refresh effect consumes.
 */
package com.melnetro.life.ui.page.club

import androidx.compose.runtime.MutableState

class ClubListPageRefreshSetter(
    private val refreshFlag: MutableState<Boolean>
) {
    operator fun invoke(){
        refreshFlag.value = true
    }
}
