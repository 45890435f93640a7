package com.melnetro.netmodule.viewmodel.blogger

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melnetro.netmodule.net.model.ZgPageData
import unnamed.BloggerRepository
import unnamed.OrgInfo

class OrgInfoSource(val repo: BloggerRepository) : PagingSource<Int, OrgInfo>() {

    /**
     * A null refresh key makes every refresh restart from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, OrgInfo>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, OrgInfo> {
        try {
            val nextPageNumber = params.key ?: 1
            val response = repo.getPage(nextPageNumber)
            // Page 1 has no previous page. The next key follows the returned currPage, so currPage
            // 3 gives key 4; the last page, or an empty one, gives none.
            return LoadResult.Page(
                data = (response.data as ZgPageData<OrgInfo>).list,
                prevKey = if (nextPageNumber == 1) null else nextPageNumber - 1,
                nextKey = (response.data as ZgPageData<OrgInfo>).let {
                    if (it.list.isNullOrEmpty() || it.currPage >= it.totalPage) null else it.currPage + 1
                }
            )
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
    }
}
