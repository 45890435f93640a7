/*
 * Serves as an abstract base for paged list view models over ZgPageData, exposing a read-only
 * listState that subclasses write through the protected mutable field. The nested OrgPagingSource
 * fetches nothing itself: its owner must assign pageData before Paging calls load, and each load
 * then returns pageData's current list with keys computed from the requested page.
 */
package com.melnetro.life.ui.page.circle

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melnetro.life.mvvm.SimplePagerViewModel
import com.melnetro.netmodule.net.model.AttentionOrgInfo
import com.melnetro.netmodule.net.model.ZgPageData
import unnamed.ApiResult

/**
 * 机构列表
 */
abstract class OrgListViewModel<T>(application: Application): SimplePagerViewModel<ZgPageData<T>>(application){

    protected val mutableListState = MutableLiveData<ApiResult>()
    val listState: LiveData<ApiResult> = mutableListState

    class OrgPagingSource:PagingSource<Int,AttentionOrgInfo>(){

        /**
         * Until this is set, every load fails with an "empty" error.
         */
        var pageData: ZgPageData<AttentionOrgInfo>? = null

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AttentionOrgInfo> {
            return try {
                pageData?.let {
                    // Example: with totalPage 3, key 2 gives prev 1 and next 3, while key 3 gives
                    // next null.
                    val currentPage = params.key?:1
                    val prevPage = if (currentPage == 1) null else currentPage - 1
                    // The next key follows the requested page, and there is none past the last one.
                    val nextPage = if (currentPage < it.totalPage) currentPage + 1 else null
                    LoadResult.Page(it.list, prevPage, nextPage)
                }?:let {
                    LoadResult.Error(Exception("empty"))
                }
            } catch (e: Exception) {
                LoadResult.Error(e)
            }
        }

        override fun getRefreshKey(state: PagingState<Int, AttentionOrgInfo>): Int? {
            // Returning null makes a refresh start again from page 1.
            return null
        }
    }

}
