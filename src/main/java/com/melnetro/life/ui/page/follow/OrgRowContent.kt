/*
 * Adds one lazy item for each org in datas. Each item builds a new MyOrgItem with the same layout
 * values and onSelect, then invokes it for that index.
 */
package com.melnetro.life.ui.page.follow

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.graphics.Shape

import com.melnetro.netmodule.net.model.Org

import kotlin.Unit

fun LazyListScope.renderOrgRow(
    datas: List<Org>,
    itemWidth: Int,
    onSelect: (String) -> Unit,
    verticalHorizontalRatioFloat: Int,
    verticalHorizontalRatio: Shape
) {
        // An empty datas list adds no items.
        items(
            count = datas.size,
            itemContent = { index ->
            MyOrgItem(
                itemWidth,
                datas,
                onSelect,
                verticalHorizontalRatioFloat,
                verticalHorizontalRatio
            )(this, index) }
        )
    }
