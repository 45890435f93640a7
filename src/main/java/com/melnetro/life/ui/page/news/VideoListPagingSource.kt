/*
 * Loads the video feed page by page for the Paging library, moving forward only from page 1. Each
 * load copies the stored query with the page number, fetches that page, drops videos by blocked
 * authors, and sets the next key from the size of the unfiltered page.
 */
package com.melnetro.life.ui.page.news

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melnetro.life.GlobalUtil
import com.melnetro.netmodule.net.Api
import com.melnetro.netmodule.net.model.MediumVideoVo
import com.melnetro.netmodule.net.model.Params4GetVideos
import com.melnetro.netmodule.net.model.RequestData
import unnamed.Logger

class VideoListPagingSource constructor(params4GetVideos: Params4GetVideos) :
    PagingSource<Int, MediumVideoVo>() {

    var params: Params4GetVideos = params4GetVideos

    /**
     * A refresh restarts at page 1, because load treats a null key as the first page.
     */
    override fun getRefreshKey(state: PagingState<Int, MediumVideoVo>): Int? {
        return null
    }

    suspend override fun load(params: LoadParams<Int>): LoadResult<Int, MediumVideoVo> {
        Logger.log("load params:" + params)
        try {
            val page = params.key ?: 1
            Logger.log("请求第" + page + "页")

            // this.params is the stored query; inside load, the bare name refers to Paging's
            // LoadParams.
            val result = Api.instance.getService().getVideoList(
                RequestData(
                    this.params.copy(currPage = page)
                )
            )
            // The count is taken before filtering: a page of 20 with 3 blocked authors shows 17
            // items but still requests the next page.
            val nextPageNumber =
                if (result.data.size == 20) page + 1 else null  // 当前页不足20条，则后续无数据，不必再调用接口
            Logger.log("请求nextPage 第" + nextPageNumber + "页")

            val filterResult = arrayListOf<MediumVideoVo>()
            result.data.forEach {
                if (!GlobalUtil.getBlockedUserIds().split(",").contains(it.userId.toString())) {
                    filterResult.add(it)
                }
            }

            return LoadResult.Page(
                data = filterResult,
                prevKey = null, // Only paging forward.
                nextKey = nextPageNumber
            )
        } catch (e: Exception) {
            Logger.log("分页加载失败-------" + e.message)
            // Failures become an error state for Paging instead of propagating.
            return LoadResult.Error(e)
        }
    }
}
