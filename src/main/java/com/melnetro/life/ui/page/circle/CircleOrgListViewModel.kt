/*
 * Loads circle organisation lists for the circle pages and sends follow or unfollow requests.
 * fetch builds a request from the stored user id and category, runs it on the IO dispatcher and
 * posts the returned page into that category's entry in pagesByCategory. focusCircle reports each
 * outcome, success or exception, both to focusResult and to an optional callback on the main
 * thread. getData gives a Paging 3 flow instead, building a fresh CircleListPagingSource each time
 * the pager needs one.
 */
package com.melnetro.life.ui.page.circle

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
import com.melnetro.life.ui.page.club.CircleListPagingSource
import com.melnetro.netmodule.net.Api
import com.melnetro.netmodule.net.model.CircleAttentionOrgInfo
import com.melnetro.netmodule.net.model.Params4FocusCircle
import com.melnetro.netmodule.net.model.Params4OrgList
import com.melnetro.netmodule.net.model.RequestData
import com.melnetro.netmodule.net.model.ZgPageData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ApiResult
import unnamed.ConditionChecker
import unnamed.ErrorResult
import unnamed.Logger

class CircleOrgListViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Key 0 holds the all-categories page and every other key is a category id from
     * GlobalUtil.circleCategories. The map is built once, so categories added later get no
     * entry.
     */
    val pagesByCategory: MutableMap<Int?, MutableLiveData<ZgPageData<CircleAttentionOrgInfo>>> =
        HashMap<Int?, MutableLiveData<ZgPageData<CircleAttentionOrgInfo>>>().apply {
            Logger.log("CircleOrgListViewModel init map,GlobalUtil.circleCategories size:${GlobalUtil.circleCategories.size}")
            put(0, MutableLiveData()) // 存储全部分类 所需的 LiveData
            // 存储其他分类的 LiveData
            GlobalUtil.circleCategories.forEach {
                // A repeated category id replaces the earlier entry, so that id ends up with a
                // single LiveData.
                put(it.id, MutableLiveData())
            }
        }

    /**
     * The mutable holder stays private so observers only get the read-only focusResult.
     */
    private val mutableFocusResult = MutableLiveData<ApiResult>()
    val focusResult: LiveData<ApiResult> = mutableFocusResult

    fun fetch(cateId: Int?, currPage: Int = 1) {
        // A user id that is not a number becomes null here and is then sent as 0.
        val userId = GlobalUtil.getUserId().toLongOrNull()
        val requestData = RequestData(
            Params4OrgList(
                userId = userId ?: 0,
                circleCategoryId = if (cateId == 0) null else cateId,//如果传入0，也是默认获取全部 所以设为null
                currPage = currPage
            )
        )
        // The call object is created on the calling thread but only executed inside the IO
        // coroutine below.
        val call = Api.instance.getService().getCirclePage(requestData)
        viewModelScope.launch(Dispatchers.IO) {

            val resp = executeForData(call)
            // When the response or its data is null nothing is posted, so observers keep the page
            // they already have.
            if (resp?.data != null) {
                // The cast is unchecked, so an element of the wrong type would only fail later
                // when it is read.
                val pageData = resp.data as ZgPageData<CircleAttentionOrgInfo>
                Logger.log("pageData size:${pageData.list.size}")
                //提交List数据
                val liveData = pagesByCategory[cateId ?: 0]
                // postValue is used because this runs off the main thread, and several quick posts
                // may reach observers as just the last one.
                liveData?.postValue(pageData)

            }
        }
    }

    fun focusCircle(
        attentionStatus: Int,
        circleCategoryId: Int,
        circleUserId: Int,
        name: String,
        cb: ((ApiResult) -> Unit)?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = Api.instance.getService()
                    .attentionCircle(
                        RequestData(
                            Params4FocusCircle(
                                userId = GlobalUtil.getUserId().toLongOrNull() ?: 0L,
                                circleCategoryId = circleCategoryId,
                                circleId = circleUserId,
                                circleName = name,
                                attentionStatus = attentionStatus
                            )
                        )
                    ).execute()

                //关注结果
                val resultData = ApiResult.from(result?.body())
                // The same result goes both to the LiveData and to the callback, so a screen using
                // both sees it twice.
                mutableFocusResult.postValue(resultData)

                //回调方式交给外部处理
                withContext(Dispatchers.Main) {
                    // The callback is switched to the main thread so the caller can touch views
                    // directly.
                    cb?.invoke(resultData)
                }

            } catch (e: Exception) {
                Logger.log("网络请求 Exception :${e.message}")
                // Failures use code -1 with the exception message, and a null message becomes the
                // text "null" through toString.
                mutableFocusResult.postValue(ErrorResult(-1, e.message.toString()))
                withContext(Dispatchers.Main) {

                    //回调方式交给外部处理
                    cb?.invoke(ErrorResult(-1, e.message.toString()))
                }
            }
        }
    }

    fun getData(
        cateId: Int?
    ): Flow<PagingData<CircleAttentionOrgInfo>> {
        // Each call builds a new Pager and a new flow, with pages of 20. The factory runs again on
        // every refresh, so each refresh gets its own source.
        return Pager(
            config = PagingConfig(pageSize = 20),
            pagingSourceFactory = {
                val pagingSource = CircleListPagingSource(cateId = cateId)
                if (ConditionChecker.isEnabled()) Logger.log("CircleOrgListViewModel getData pagerSource:$pagingSource")
                pagingSource
            }
        ).flow
    }
}
