/*
 * Forwards a click on an activity item to onZgSelected as navigation to ActivityDetailPage,
 * passing the item's id as a string.
 */
package com.melnetro.life.ui.page.activity

import com.melnetro.life.ui.EasyNavDest
import com.melnetro.netmodule.net.model.ActivityListItemVo

internal class ItemClickAction2(
    private val onZgSelected: (Pair<EasyNavDest, String?>) -> Unit,
    private val vo: ActivityListItemVo,
) : () -> Unit {
    override fun invoke() {
        onZgSelected(EasyNavDest.ActivityDetailPage to "${vo.id}")
    }
}
