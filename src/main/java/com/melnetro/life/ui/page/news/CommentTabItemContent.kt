/*
 * Renders one comment inside a lazy list, where the lazy layout passes an item index that picks
 * the CommentVo from items.
 */
package com.melnetro.life.ui.page.news

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.melnetro.netmodule.net.model.CommentVo

class CommentTabItemContent(val items: List<CommentVo>) :
    @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or List.get throws IndexOutOfBoundsException.
        val item = items[index]
        renderCommentItem(item)
    }
}
