// Stand-in for the list builders of earlier androidx.paging:paging-compose releases
// (LazyListScope.items / itemsIndexed over LazyPagingItems), which 3.4.0 no longer has;
// written on the 3.4.0 API (itemCount, itemKey, get).
package androidx.paging.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

fun <T : Any> LazyListScope.items(
    items: LazyPagingItems<T>,
    key: ((item: T) -> Any)? = null,
    itemContent: @Composable LazyItemScope.(value: T?) -> Unit
) {
    items(count = items.itemCount, key = if (key == null) null else items.itemKey(key)) { index ->
        itemContent(items[index])
    }
}

fun <T : Any> LazyListScope.itemsIndexed(
    items: LazyPagingItems<T>,
    key: ((index: Int, item: T) -> Any)? = null,
    itemContent: @Composable LazyItemScope.(index: Int, value: T?) -> Unit
) {
    items(count = items.itemCount, key = if (key == null) null else { index ->
        items.peek(index)?.let { key(index, it) } ?: index
    }) { index ->
        itemContent(index, items[index])
    }
}
