/*
 * Handles club-list data for a screen: loading the secondary circle names of a category, sending a
 * club attention request, and exposing a paged stream of club info. circleNameList runs its
 * request on the IO dispatcher inside a flow and posts the response data into LiveData, which
 * callers read through getCircleNames. focusClub runs a blocking call on IO, posts an ApiResult,
 * then passes the same result to an optional callback on the main dispatcher. getData builds a
 * Pager whose factory makes a new ClubListPagingSource for the given category.
 */
package com.melnetro.life.ui.page.club

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.melnetro.life.GlobalUtil
import com.melnetro.netmodule.net.Api
import com.melnetro.netmodule.net.model.CircleNameVo
import com.melnetro.netmodule.net.model.ClubAttentionOrgInfo
import com.melnetro.netmodule.net.model.Params4CircleNameList
import com.melnetro.netmodule.net.model.Params4FocusClub
import com.melnetro.netmodule.net.model.RequestData
import unnamed.AppDispatchers
import unnamed.ApiResult
import unnamed.ConditionChecker
import unnamed.ErrorResult
import unnamed.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ClubListViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Written only with postValue, so background coroutines can update it.
     */
    private val mutableCircleNames = MutableLiveData<List<CircleNameVo>>()
    private val circleNames: LiveData<List<CircleNameVo>> = mutableCircleNames

    private val mutableFocusResult = MutableLiveData<ApiResult>()
    private val focusResult: LiveData<ApiResult> = mutableFocusResult

    /**
     * Failures are printed and swallowed, so the LiveData keeps its previous list; the returned
     * Job lets callers cancel the load.
     */
    fun circleNameList(cateId: Int?) = viewModelScope.launch {
        flow {
            val items = Api.instance.getService().getSecondaryCircleList(RequestData(params = Params4CircleNameList(cateId)))
            emit(items)
        }.flowOn(AppDispatchers.io())
            .catch { thr -> thr.printStackTrace() }
            .collect { value -> mutableCircleNames.postValue(value.data) }
    }

    /**
     * The current user id is parsed to Long, and a non-numeric id such as "abc" is sent as 0L.
     */
    fun focusClub(attentionStatus: Int, clubUserId: Number, cb: ((ApiResult) -> Unit)?) {
        viewModelScope.launch(context = AppDispatchers.io()) {
            try {
                val result = Api.instance.getService().attentionClub(
                    RequestData(
                        params = Params4FocusClub(
                            clubUserId,
                            attentionStatus,
                            GlobalUtil.getUserId().toLongOrNull() ?: 0L
                        )
                    )
                ).execute()
                // A null response or body is passed straight to the builder.
                val cbr = ApiResult.builder.build(result?.body())
                mutableFocusResult.postValue(cbr)
                // The callback runs on main after the LiveData post, so it may touch views.
                withContext(context = AppDispatchers.main()) { cb?.invoke(cbr) }
            } catch (exception: Exception) {
                Logger.log("网络请求 Exception :${exception.message}")
                mutableFocusResult.postValue(
                    ErrorResult(
                        code = -1,
                        msg = exception.message.toString()
                    )
                )
                withContext(context = AppDispatchers.main()) {
                    cb?.invoke(
                        ErrorResult(
                            code = -1,
                            msg = exception.message.toString()
                        )
                    )
                }
            }
        }
    }

    fun getCircleNames(): LiveData<List<CircleNameVo>> {
        return circleNames
    }

    /**
     * Each call creates a new Pager with pages of 20; the factory makes a fresh source on every
     * invalidation, because a paging source cannot be reused.
     */
    fun getData(cateId: Int?): Flow<PagingData<ClubAttentionOrgInfo>> {
        return Pager(
            config = PagingConfig(pageSize = 20),
            pagingSourceFactory = {
                ClubListPagingSource(
                    cateId
                ).also {
                    // The new source is logged only when the checker passes.
                    if (ConditionChecker.instance.check()) {
                        Logger.log("ClubListViewModel getData pagerSource:$it")
                    }
                }
            }).flow
    }
}
