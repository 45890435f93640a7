/*
 * Backs a video detail page by making network calls in viewModelScope on the io dispatcher and
 * publishing the results through LiveData. Each public method builds its request on the calling
 * thread, then launches a coroutine that posts the response, and postValue delivers it to
 * observers on the main thread. Loading comments and adding one both feed the same list, so
 * observers see whichever response arrives last. Follow and unfollow outcomes, including failures,
 * go to their own result stream.
 */
package com.melnetro.life.ui.page.news

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melnetro.life.GlobalUtil
import com.melnetro.life.mvvm.executeForData
import com.melnetro.netmodule.net.Api
import com.melnetro.netmodule.net.model.CommentVo
import com.melnetro.netmodule.net.model.Params4AddComment
import com.melnetro.netmodule.net.model.Params4FocusCircle
import com.melnetro.netmodule.net.model.Params4GetComments
import com.melnetro.netmodule.net.model.Params4GetVideoInfo
import com.melnetro.netmodule.net.model.RequestData
import com.melnetro.netmodule.net.model.VideoDetailVO
import unnamed.ApiResult
import unnamed.AppDispatchers
import unnamed.CoroutineLauncher
import unnamed.ErrorResult
import unnamed.Logger
import unnamed.SuccessResult

class VideoInfoViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Holds the latest detail from getVideoDetail; the exposed LiveData is read-only, so only this
     * class can post to it.
     */
    private val videoDetail = MutableLiveData<VideoDetailVO>()
    val videoDetailLive: LiveData<VideoDetailVO> = videoDetail

    /**
     * Shared by comments() and comment(): each replaces the whole list with the list the server
     * returns.
     */
    private val comments = MutableLiveData<List<CommentVo>>()
    val commentsLive: LiveData<List<CommentVo>> = comments

    private val focusState = MutableLiveData<Boolean>()
    val focusStateLive: LiveData<Boolean> = focusState

    private var focusResult = MutableLiveData<ApiResult>()
    val focusResultLive: LiveData<ApiResult> = focusResult

    fun comment(comment: String, videoId: Int) {
        // A user id that does not parse as a number is sent as 0.
        val params = RequestData(
            Params4AddComment(
                comment = comment,
                userId = GlobalUtil.getUserId().toLongOrNull() ?: 0,
                videoId = videoId
            )
        )

        val call = Api.instance.getService().addVideoComment(params)
        CoroutineLauncher.launch(viewModelScope, AppDispatchers.io()) {
            // After a comment is added, the server's returned list replaces the old one; nothing
            // is posted when no data comes back.
            executeForData(call)?.data?.let {
                comments.postValue(it)
            }
        }
    }

    fun comments(videoId: Int) {

        val call = Api.instance.getService().getVideoComments(
            RequestData(
            Params4GetComments(
                videoId = videoId
                )
            ))
        CoroutineLauncher.launch(viewModelScope, AppDispatchers.io())
        {
            executeForData(call)?.data?.let {
                comments.postValue(it)
            }
        }
    }

    fun focusCircle(circleCategoryId: Int, circleId: Int, name: String, attentionStatus: Int) {
        val request = Api.instance.getService().attentionCircle(
            RequestData(
                Params4FocusCircle(
                    GlobalUtil.getUserId().toLongOrNull() ?: 0,
                    circleCategoryId,
                    circleId,
                    name,
                    attentionStatus
                )
            )
        )
        CoroutineLauncher.launch(viewModelScope, AppDispatchers.io()) {
            try {
                // The body may be null and is wrapped into an ApiResult either way.
                val result = ApiResult.fromBody(request.execute()?.body())
                if (result is SuccessResult<*>) {
                    // on success report the new state: status 0 means the circle is now followed
                    focusResult.postValue(SuccessResult(attentionStatus == 0, ""))
                } else {
                    // Errors and any other non-success results reach observers unchanged.
                    focusResult.postValue(result)
                }
            } catch (e: Exception) {
                Logger.log("网络请求 Exception :" + e.message)
                // Any thrown exception is reported with code -1, and a null message becomes the
                // text "null".
                focusResult.postValue(ErrorResult(-1, e.message.toString()))
            }
        }
    }

    fun getVideoDetail(videoId: Int) {

        val call = Api.instance.getService().getVideoDetail(RequestData(

            Params4GetVideoInfo(
                videoId = videoId,
                userId = GlobalUtil.getUserId().toLongOrNull() ?: 0
            )

        ))
        CoroutineLauncher.launch(viewModelScope, AppDispatchers.io())
        {
            // Only non-null data is posted, so on failure observers keep the previous detail.
            executeForData(call)?.data?.let {
                videoDetail.postValue(it)
            }
        }
    }

}
