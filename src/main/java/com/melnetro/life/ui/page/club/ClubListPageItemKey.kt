/*
 * items[index] throws when index falls outside the list, even though its value is discarded.
 */
package com.melnetro.life.ui.page.club

// 列表项的默认内容类型：读取对应下标的元素，始终返回 null
class ClubListPageItemKey(private val items: List<Any>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
