/*
 * Loads club photos page by page from the API, keyed by page number starting at 1. Each load
 * copies the stored request parameters with only currPage changed, and wraps them in RequestData.
 * A full page of 20 items means another page may follow. Failures become LoadResult.Error instead
 * of being thrown.
 */
package com.melnetro.life.ui.page.club

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melnetro.netmodule.net.Api
import com.melnetro.netmodule.net.model.ClubPhotoVO
import com.melnetro.netmodule.net.model.Params4GetClubPhotos
import com.melnetro.netmodule.net.model.RequestData
import unnamed.Logger

/****
 * 注意泛型 第一个参数 请求的参数类型 第二个响应的类型
 */
class ClubPhotosPagingSource(var params4GetClubPhotos: Params4GetClubPhotos
) : PagingSource<Int, ClubPhotoVO>() {
    val initialPage = 1
    /**
     * With no refresh key, a refresh always starts again from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, ClubPhotoVO>): Int? =
        null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ClubPhotoVO> {
        Logger.log("load params key:${params.key},loadSize:${params.loadSize}")
        return try {
            // The first load has no key, so it requests initialPage.
            val nextPage = params.key ?: initialPage
            Logger.log("load 请求第${nextPage}页")
            val response = Api.instance.service.getClubPhotos(RequestData(params4GetClubPhotos.copy(currPage = nextPage)))


            LoadResult.Page(
                data = response.data,
                prevKey = if (nextPage != initialPage) nextPage - 1 else null,
                nextKey = if (response.data.size == 20) nextPage + 1 else null
            ).apply {
                Logger.log("load 请求nextPage 第${nextKey}页")
            }
        } catch (e: Exception) {
            Logger.log("分页加载失败-------${e.message}")
            // Returning Error lets Paging show an error state and allow a retry, instead of
            // crashing the collector.
            LoadResult.Error(e)
        }
    }
}
