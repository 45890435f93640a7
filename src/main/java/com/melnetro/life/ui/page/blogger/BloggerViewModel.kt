/*
 * Backs a blogger profile page: it requests the blogger's detail through the inherited
 * SimpleViewModel request hook, follows or unfollows the blogger, and pages through the blogger's
 * videos. createCall only builds the Retrofit call and does not run it. focusBlogger runs its call
 * on the IO dispatcher and publishes to focusResult. getVideos wraps VideoListPagingSource in a
 * Pager. The current user's id from GlobalUtil goes into all three requests and falls back to 0L
 * when it is not numeric.
 */
package com.melnetro.life.ui.page.blogger

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.melnetro.life.GlobalUtil
import com.melnetro.life.mvvm.SimpleViewModel
import com.melnetro.life.ui.page.news.VideoListPagingSource
import com.melnetro.netmodule.net.Api
import com.melnetro.netmodule.net.model.BloggerDetail
import com.melnetro.netmodule.net.model.MediumVideoVo
import com.melnetro.netmodule.net.model.Params4BloggerDetail
import com.melnetro.netmodule.net.model.Params4FocusBlogger
import com.melnetro.netmodule.net.model.Params4GetVideos
import com.melnetro.netmodule.net.model.RequestData
import com.melnetro.netmodule.net.model.ResponseItemData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import retrofit2.Call
import unnamed.ApiResult
import unnamed.ErrorResult
import unnamed.Logger
import unnamed.SuccessResult

class BloggerViewModel(application: Application) : SimpleViewModel<BloggerDetail>(application) {

    companion object {

        private const val PAGE_SIZE = 20
    }

    /**
     * The id arrives as a string and is parsed to a Long, so a non-numeric id such as "abc" is
     * requested as blogger 0L.
     */
    override fun createCall(id: String): Call<ResponseItemData<BloggerDetail>> {
        return Api.getService()
            .getBloggerDetail(RequestData(Params4BloggerDetail(id.toLongOrNull() ?: 0L, GlobalUtil.getUserId().toLongOrNull() ?: 0L)))
    }

    private val mutableDetail = MutableLiveData<ApiResult>()

    val detail: LiveData<ApiResult> = mutableDetail

    private val mutableFocusResult = MutableLiveData<ApiResult>()

    val focusResult: LiveData<ApiResult> = mutableFocusResult

    fun focusBlogger(bloggerUserId: Long, attentionStatus: Int) {
        // The call is built on the caller's thread, so the user id is read at that moment; only
        // execute() runs on the IO dispatcher.
        val call  = Api.getService()
            .attentionBlogger(RequestData(Params4FocusBlogger(GlobalUtil.getUserId().toLongOrNull() ?: 0L, bloggerUserId, attentionStatus)))
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val responseData = call.execute()
                val res = ApiResult.builder.from(responseData?.body())
                // On success the server's payload and message are dropped. attentionStatus 0 is
                // posted as true, any other value such as 1 is posted as false, and the message is
                // empty. Non-success results are passed through unchanged.
                if (res is SuccessResult<*>) {
                    // On success report whether the blogger is now followed
                    mutableFocusResult.postValue(SuccessResult<Boolean>(if (attentionStatus == 0) true else false, ""))
                } else {
                    mutableFocusResult.postValue(res)
                }
            } catch (e: Exception) {
                Logger.error("网络请求 Exception :${e.message}")
                // Any exception from building the response, such as a network failure, becomes
                // ErrorResult with code -1 and the exception message as text.
                mutableFocusResult.postValue(ErrorResult(-1, e.message.toString()))
            }
        }
    }

    fun getVideos(userId: Long?): Flow<PagingData<MediumVideoVo>> {
        // Each call creates a new Pager. Whenever the source is invalidated, the factory rebuilds
        // VideoListPagingSource with the same parameters and passes userId through as given, even
        // when it is null.
        return Pager(config = PagingConfig(pageSize = PAGE_SIZE),
            pagingSourceFactory = {
                VideoListPagingSource(Params4GetVideos(4, userId, null, null, 1, 0, GlobalUtil.getUserId().toLongOrNull() ?: 0L))
            }
        ).flow
    }
}
