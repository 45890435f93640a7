package com.melnetro.life.ui.page.follow

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.graphics.Shape

import com.melnetro.netmodule.net.model.Org

import kotlin.Unit

/**
 * Emits one MyOrgItem slot per org, and none for an empty list.
 */
internal class OrgRowContent(
    private val datas: List<Org>,
    private val itemWidth: Int,
    private val onSelect: (String) -> Unit,
    private val verticalHorizontalRatioFloat: Int,
    private val verticalHorizontalRatio: Shape
) : LazyListScope.() ->
Unit {
    override operator fun invoke(row: LazyListScope) {
        // One MyOrgItem serves every index, and it reads the same datas that sets count.
        row.items(
            count = datas.size,
            itemContent =
            MyOrgItem(
                itemWidth,
                datas,
                onSelect,
                verticalHorizontalRatioFloat,
                verticalHorizontalRatio
            )
        )
    }
}
