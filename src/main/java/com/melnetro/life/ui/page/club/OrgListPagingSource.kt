/*
 * Loads server pages of items for the Paging library through a replaceable suspend loader,
 * starting at page 1 and stopping at the server's reported page count.
 */
package com.melnetro.life.ui.page.club

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.melnetro.netmodule.net.model.ResponseItemData
import com.melnetro.netmodule.net.model.ZgPageData

import unnamed.Logger

open class OrgListPagingSource<T : Any>(var cateId: Int?, call: suspend (page: Int) -> ResponseItemData<ZgPageData<T>>) :
    PagingSource<Int, T>() {
    /**
     * Later loads call whatever function is assigned here, so reassigning it changes where
     * subsequent pages come from.
     */
    var pageLoader: suspend (page: Int) -> ResponseItemData<ZgPageData<T>> = call

    /**
     * A null refresh key makes every refresh restart at page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, T>): Int? = null


    override suspend fun load(params: LoadParams<Int>) = loadPage(params)


    private suspend fun loadPage(params: LoadParams<Int>): LoadResult<Int, T> {
        Logger.log("load params:$params")
        return try {
            // The first load has no key, so numbering is 1-based.
            val page = params.key ?: 1
            Logger.log("请求第${page}页")
            val data = pageLoader(page)
            // No next page once the last page reported by the server is reached
            val nextKey = if (page < data.data.totalPage) page + 1 else null
            Logger.log("请求nextPage 第${nextKey}页")
            // prevKey stays null, so this source only ever appends forward.
            LoadResult.Page(
                data.data.list,
                prevKey = null,
                nextKey = nextKey
            )
        } catch (e: Exception) {
            // Any exception becomes LoadResult.Error, handing the failure to Paging instead of
            // throwing.
            Logger.log("分页加载失败-------${e.message}")
            // Handle any errors that occur during the API call
            LoadResult.Error(e)
        }
    }
}
