/*
 * Loads the user's follow lists and followed-video pages for the follow screen. loadFollowData
 * picks one of three follow endpoints by type and runs the call blocking on an IO coroutine. It
 * then posts the wrapped body or an ErrorResult into the LiveData tied to that type, so observers
 * must watch the stream matching the type they asked for. getVideoPages builds a paged video flow
 * for the current user.
 */
package com.melnetro.life.ui.page.follow

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.melnetro.life.GlobalUtil
import com.melnetro.life.ui.page.news.VideoListPagingSource
import com.melnetro.netmodule.net.Api
import com.melnetro.netmodule.net.model.MediumVideoVo
import com.melnetro.netmodule.net.model.Params4Clubs
import com.melnetro.netmodule.net.model.Params4GetVideos
import com.melnetro.netmodule.net.model.Params4UserId
import com.melnetro.netmodule.net.model.RequestData
import com.melnetro.netmodule.net.model.ResponseItemData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import retrofit2.Call
import unnamed.AppDispatchers
import unnamed.ApiResult
import unnamed.ErrorResult
import unnamed.Logger

class FollowViewModel(application: Application) : AndroidViewModel(application) {

    //默认类型的关注数据
    private val defaultData = MutableLiveData<ApiResult>()
    val defaultLiveData: LiveData<ApiResult> = defaultData

    //类型 1 的关注数据
    private val userData = MutableLiveData<ApiResult>()
    val userLiveData: LiveData<ApiResult> = userData

    //类型 2 的关注数据（群组）
    private val clubData = MutableLiveData<ApiResult>()
    val clubLiveData: LiveData<ApiResult> = clubData

    private val pageData = MutableLiveData<ApiResult>()
    val pageLiveData: LiveData<ApiResult> = pageData

    private val eventData = MutableLiveData<ApiResult>()
    val eventLiveData: LiveData<ApiResult> = eventData

    /**
     * 获取我的关注信息
     * @param followType 1、2 或其他值，分别对应不同的请求和结果
     */
    fun loadFollowData(followType: Int) {

        // execute() blocks the thread, so the IO dispatcher is needed, and results go out with
        // postValue because this is not the main thread.
        viewModelScope.launch(AppDispatchers.io()) {

            val res: Call<out ResponseItemData<*>?>
            val data: MutableLiveData<ApiResult>
            // A user id that does not parse as a number is sent as 0.
            val params = Params4UserId(GlobalUtil.getUserId().toLongOrNull() ?: 0)
            // Type 1 fills userData with bloggers, 2 fills clubData with clubs, and any other
            // value, such as 0 or 3, fills defaultData with circles.
            when (followType) {
                1 -> {
                    res = Api.service.getBloggerAttentions(RequestData(params))
                    data = userData
                }
                2 -> {
                    // The club request carries the latitude and longitude read when it is built,
                    // so the list reflects the position at load time.
                    res = Api.service.getClubAttentions(RequestData(
                        Params4Clubs(
                            GlobalUtil.getUserId().toLongOrNull() ?: 0,
                            GlobalUtil.latitude,
                            GlobalUtil.longitude
                        )
                    ))
                    data = clubData
                }
                else -> {
                    res = Api.service.getCircleAttentions(RequestData(params))
                    data = defaultData
                }
            }

            try {
                val result = ApiResult.from(res.execute()?.body())
                data.postValue(result)
            } catch (error: Exception) {
                Logger.error("网络请求 getFollowData Exception :" + error.message)
                data.postValue(ErrorResult(-1, error.message.toString()))
            }

        }
    }


    /**
     * Each call makes a new Pager with 20 items per page and page 1 as the start, so repeated
     * calls start separate paging from page 1.
     */
    fun getVideoPages(type: Int = 2): Flow<PagingData<MediumVideoVo>> = Pager(
        PagingConfig(pageSize = 20)
    ) {
        VideoListPagingSource(
            Params4GetVideos(
                type,
                currPage = 1,
                userId = GlobalUtil.getUserId().toLongOrNull() ?: 0
            )
        )
    }.flow
}
