/*
 * Backs the circle page: the createCall override supplies the circle-detail request, and the class
 * also offers actions for answering a question, following a circle and paging the circle's videos.
 * Each action takes the user id from GlobalUtil, sends 0 when it is not numeric, and wraps its
 * parameters in RequestData before calling the shared Api service. Answer and follow outcomes
 * reach the UI through answerState and focusState.
 */
package com.melnetro.life.ui.page.circle

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.melnetro.life.GlobalUtil
import com.melnetro.life.mvvm.SimpleViewModel
import com.melnetro.life.mvvm.request
import com.melnetro.life.ui.page.news.VideoListPagingSource
import com.melnetro.netmodule.net.Api
import com.melnetro.netmodule.net.model.CircleDetail
import com.melnetro.netmodule.net.model.MediumVideoVo
import com.melnetro.netmodule.net.model.Params4Answer
import com.melnetro.netmodule.net.model.Params4CircleDetail
import com.melnetro.netmodule.net.model.Params4FocusCircle
import com.melnetro.netmodule.net.model.Params4GetVideos
import com.melnetro.netmodule.net.model.RequestData
import com.melnetro.netmodule.net.model.ResponseItemData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import retrofit2.Call
import unnamed.ApiResult
import unnamed.AppDispatchers
import unnamed.ErrorResult
import unnamed.Logger
import unnamed.SuccessResult

class CircleViewModel(application: Application): SimpleViewModel<CircleDetail>(application){

    private val mutableFocusState = MutableLiveData<ApiResult>()
    val focusState: LiveData<ApiResult> = mutableFocusState

    private val mutableAnswerState = MutableLiveData<ApiResult>()
    val answerState: LiveData<ApiResult> = mutableAnswerState

    /**
     * [id] holds "circleId,cateId"; missing or invalid parts become 0.
     */
    override fun createCall(id: String): Call<ResponseItemData<CircleDetail>> {
        // Example: "12,3" gives circleId 12 and cateId 3; "12" gives cateId 0 through getOrNull;
        // "x,3" gives circleId 0.
        val ids = id?.split(",")
        val circleId = (ids?.get(0)?.toIntOrNull()?: 0)
        val cateId = (ids?.getOrNull(1)?.toIntOrNull()?:0)
        // Latitude and longitude are read from GlobalUtil at the moment the call is built.
        val circleDetail = Params4CircleDetail(circleId,cateId,GlobalUtil.latitude,GlobalUtil.longitude,GlobalUtil.getUserId().toLongOrNull()?:0)
        Logger.log("circleDetail params:$circleDetail")
        return Api.getService().getCircleDetail(RequestData(circleDetail))
    }


    private val mutableDetailState = MutableLiveData<ApiResult>()
    val detailState: LiveData<ApiResult> = mutableDetailState

    fun postAnswer(content: String, cateId: Int, circleId: Int, questionId: Int) {
        val answer = Params4Answer(content, cateId, circleId, questionId, GlobalUtil.getUserId().toLongOrNull()?:0)
        val call = Api.getService().answerByQuestion(RequestData(answer))
        // mutableAnswerState is handed to the request helper, the only path shown by which
        // answerState receives a value.
        viewModelScope.request(call, mutableAnswerState)
    }



    fun focusCircle(circleCategoryId: Int, circleId: Int, name: String, attentionStatus: Int) {
        // The Call is created on the calling thread but executed synchronously inside the IO
        // coroutine below, keeping the blocking network work off the caller's thread.
        val call = Api.getService().attentionCircle(RequestData(Params4FocusCircle(GlobalUtil.getUserId().toLongOrNull()?:0, circleCategoryId, circleId, name, attentionStatus)))
        viewModelScope.launch(AppDispatchers.io()) {
            try {
                val response = call.execute()
                val result = ApiResult.builder.build(response?.body())
                // For attentionStatus 0 the success value is true, for any other value false; the
                // response payload itself is dropped.
                if (result is SuccessResult<*>) {
                    // On success, report whether the circle is now followed
                    mutableFocusState.postValue(SuccessResult(attentionStatus==0,""))
                }else {
                    mutableFocusState.postValue(result)
                }
            } catch (e: Exception) {
                Logger.log("网络请求 Exception :" + e.message)
                // Any thrown exception becomes an ErrorResult with code -1 and the exception
                // message.
                mutableFocusState.postValue(ErrorResult(-1, e.message.toString()))
            }
        }
    }


    /**
     * Each call builds a new Pager and flow, and the factory makes a fresh source on every refresh
     * with currPage fixed at 1 and a page size of 20.
     */
    fun getVideos(cId: Int): Flow<PagingData<MediumVideoVo>> {
        return Pager(
            PagingConfig(pageSize = 20),
            pagingSourceFactory = {
                val videos = Params4GetVideos(filterType = 5, circleId = cId, currPage = 1, userId=GlobalUtil.getUserId().toLongOrNull()?:0)
                VideoListPagingSource(videos)
            }
        ).flow
    }

}
