/*
 * Loads circle organisations a page at a time for Paging 3, keyed by page number starting at 1.
 * Any exception or missing response data becomes a LoadResult.Error.
 */
package com.melnetro.life.ui.page.circle

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melnetro.netmodule.net.model.CircleAttentionOrgInfo
import com.melnetro.netmodule.net.model.ResponseItemData
import com.melnetro.netmodule.net.model.ZgPageData
import unnamed.Logger

//Paging3分页功能
class CirclePagingSource() :
    PagingSource<Int, CircleAttentionOrgInfo>() {

    /**
     * Allows the same key to be loaded more than once without Paging rejecting it.
     */
    override val keyReuseSupported: Boolean
        get() = true // 支持key重用

    override fun getRefreshKey(state: PagingState<Int, CircleAttentionOrgInfo>): Int? {

        // Returning null makes a refresh start again from page 1 rather than near the visible
        // items.
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CircleAttentionOrgInfo> {
        Logger.log("CirclePagingSource load params:$params")
        return try {

            // The first load has no key, so it asks for page 1.
            val page = params.key ?: 1

            // 数据请求未接入，此处总是抛出异常
            val resp: ResponseItemData<ZgPageData<CircleAttentionOrgInfo>>? = throw NullPointerException()

            Logger.log("fetchData success resp:${resp?.data}")
            val pageData = resp?.data
            if (pageData != null) {
                // For example, a page 3 response with currPage 3 gives prevKey 2 and nextKey 4,
                // while page 1 has no prevKey. nextKey is never null here.
                LoadResult.Page(
                    data = pageData.list,
                    prevKey = if (page != 1) page - 1 else null,
                    nextKey = pageData.currPage + 1
                )
            } else {
                LoadResult.Error(Exception("empty"))
            }
        } catch (e: Exception) {
            // The error is returned as a LoadResult rather than thrown, so Paging shows an error
            // state.
            LoadResult.Error(e)
        }
    }
}
