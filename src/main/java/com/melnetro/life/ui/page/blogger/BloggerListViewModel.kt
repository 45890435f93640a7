/*
 * Sends follow and unfollow requests for a blogger and provides a paged list of AttentionOrgInfo
 * items. focusBlogger runs a blocking Retrofit call on the IO dispatcher. It posts the outcome to
 * result, then gives the same outcome to an optional callback on the main thread. getData wraps
 * BloggerListPagingSource in a Pager.
 */
package com.melnetro.life.ui.page.blogger

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.melnetro.life.GlobalUtil
import com.melnetro.life.ui.page.club.BloggerListPagingSource
import com.melnetro.netmodule.net.Api
import com.melnetro.netmodule.net.model.AttentionOrgInfo
import com.melnetro.netmodule.net.model.Params4FocusBlogger
import com.melnetro.netmodule.net.model.RequestData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ApiResult
import unnamed.ErrorResult
import unnamed.Logger

class BloggerListViewModel(application: Application) : AndroidViewModel(application) {

    companion object {

        private const val PAGE_SIZE = 20
    }

    /**
     * Only ever written with postValue from background coroutines, so observers get values on the
     * main thread, and values posted in quick succession may be merged into the last one.
     */
    private val mutableResult = MutableLiveData<ApiResult>()

    val result: LiveData<ApiResult> = mutableResult

    /**
     * The current user's id is read from GlobalUtil when the request runs, and a non-numeric id is
     * sent as 0L instead of failing.
     */
    fun focusBlogger(bloggerUserId: Number, attentionStatus: Int, cb: ((ApiResult) -> Unit)?) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val responseData = Api.getService()
                    .attentionBlogger(RequestData(Params4FocusBlogger(GlobalUtil.getUserId().toLongOrNull() ?: 0L, bloggerUserId, attentionStatus)))
                    .execute()
                val res = ApiResult.builder.from(responseData?.body())
                mutableResult.postValue(res)
                // The LiveData value is posted before the callback runs, so an observer and the
                // callback both receive the same result object.
                withContext(Dispatchers.Main) {
                    cb?.invoke(res)
                }
            } catch (e: Exception) {
                Logger.error("网络请求 Exception :${e.message}")
                // e.message.toString() yields the text "null" when the exception has no message,
                // so the ErrorResult always carries a non-null string with code -1.
                mutableResult.postValue(ErrorResult(-1, e.message.toString()))
                withContext(Dispatchers.Main) {
                    cb?.invoke(ErrorResult(-1, e.message.toString()))
                }
            }
        }
    }

    /**
     * Each call builds a separate Pager, so two calls give independent streams. The factory makes
     * a fresh BloggerListPagingSource with the same cateId, possibly null, whenever the previous
     * source is invalidated.
     */
    fun getData(cateId: Int?): Flow<PagingData<AttentionOrgInfo>> {
        return Pager(config = PagingConfig(pageSize = PAGE_SIZE),
            pagingSourceFactory = {
                BloggerListPagingSource(cateId)
            }
        ).flow
    }
}
