/*
 * Holds home-circle data for the UI: a map with one LiveData per circle category, built from
 * GlobalUtil.circleCategories when the view model is created, and a paged flow of videos for each
 * category. homeData fetches one category's detail on the IO dispatcher and posts either the
 * response or a failure record into that category's LiveData, so observers of a map entry get the
 * result whenever it arrives. uiState and eventState expose read-only views of private mutable
 * LiveData.
 */
package com.melnetro.life.ui.page.home

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.melnetro.life.GlobalUtil
import com.melnetro.life.mvvm.executeForData
import com.melnetro.life.ui.page.news.VideoListPagingSource
import com.melnetro.netmodule.net.Api
import com.melnetro.netmodule.net.model.HomeCircleDetail
import com.melnetro.netmodule.net.model.MediumVideoVo
import com.melnetro.netmodule.net.model.Params4GetVideos
import com.melnetro.netmodule.net.model.Params4HomeCircle
import com.melnetro.netmodule.net.model.RequestData
import com.melnetro.netmodule.net.model.ResponseItemData

import unnamed.ApiResult
import unnamed.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class HomeCircleViewModel(application: Application) :AndroidViewModel(application){

   /**
    * Keys are fixed at construction, so a category added to GlobalUtil.circleCategories later has
    * no entry. If two categories share an id, only the last LiveData put for it remains.
    */
   private var categoryLiveDataMap: Map<Int, MutableLiveData<ResponseItemData<HomeCircleDetail>>> = HashMap<Int,MutableLiveData<ResponseItemData<HomeCircleDetail>>>().apply{
        for (cateBean in GlobalUtil.circleCategories){
            put(cateBean.id, MutableLiveData<ResponseItemData<HomeCircleDetail>>())
        }
    }

    fun getCategoryLiveDataMap() = categoryLiveDataMap

    private val mutableUiState = MutableLiveData<ApiResult>()
    val uiState: LiveData<ApiResult> = mutableUiState

    private val mutableEventState = MutableLiveData<ApiResult>()
    val eventState: LiveData<ApiResult> = mutableEventState

    /**
     * Each call builds a new Pager that loads 20 items per page, and every source starts at page 1
     * with filterType 1. A null cateId is passed through unchanged. A user id that does not parse
     * as a Long, such as "abc", is sent as 0.
     */
    fun getVideos(cateId :Int?): Flow<PagingData<MediumVideoVo>> {
        return  Pager(
            config = PagingConfig(
                pageSize = 20
            ),
            pagingSourceFactory = {
                val params4GetVideos = Params4GetVideos(
                    currPage = 1,
                    circleCategoryId = cateId,
                    filterType = 1,
                    userId = GlobalUtil.getUserId().toLongOrNull() ?: 0L
                )
                VideoListPagingSource(params4GetVideos)
            }
        ).flow
    }


    /**
     * 首页分类数据
     */
    fun homeData(cateId: Int) {
        // The work runs off the main thread, which is why the results below are sent with
        // postValue rather than setValue.
        viewModelScope.launch(Dispatchers.IO) {
            var homeCircleBean = executeForData(
                Api.service.getCircleCategoryDetail(
                    RequestData(Params4HomeCircle(cateId))
                )
            )

            if (homeCircleBean != null){
                Logger.log("Page... postValue homeCircleDeatail categoryTitle: ${homeCircleBean.data?.categoryTitle},cateId:${cateId}")
                // ApiResult.handle sees the response before it is posted. A cateId with no entry
                // in the map makes the !! below throw inside this coroutine.
                ApiResult.handle(homeCircleBean)
                categoryLiveDataMap.get(cateId)!!.postValue(homeCircleBean)
            }else{
                Logger.log("Page... postValue 获取失败")
                // A failed request is posted as a failure: the page reads null as still loading.
                @Suppress("UNCHECKED_CAST")
                categoryLiveDataMap.get(cateId)!!.postValue(ResponseItemData<HomeCircleDetail?>(null, "获取失败", -1, false) as ResponseItemData<HomeCircleDetail>)
            }
        }

    }



}
