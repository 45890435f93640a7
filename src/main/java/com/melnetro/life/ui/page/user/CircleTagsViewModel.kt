/*
 * Loads circle tags off the main thread and publishes the outcome as an ApiResult through
 * LiveData. loadTags parses a comma-separated id and runs the network call synchronously on the io
 * dispatcher. It then tags each label with its circle and stored selection, and posts the wrapped
 * response; any exception becomes an ErrorResult with code -1. tags derives from result.
 */
package com.melnetro.life.ui.page.user

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.melnetro.life.model.CircleTagsInfo
import com.melnetro.netmodule.net.Api
import com.melnetro.netmodule.net.model.Params4GetTags
import com.melnetro.netmodule.net.model.RequestData
import unnamed.ApiResult
import unnamed.AppDispatchers
import unnamed.CircleTagHelper
import unnamed.CoroutineLauncher
import unnamed.ErrorResult
import unnamed.Logger
import unnamed.ServiceLocator
import unnamed.SuccessResult

class CircleTagsViewModel(application: Application) : AndroidViewModel(application) {
    private val mutableResult = MutableLiveData<ApiResult>()
    val result: LiveData<ApiResult> = mutableResult

    /**
     * The cast assumes a successful result carries a List<CircleTagsInfo>; any non-success result
     * maps to null.
     */
    val tags = result.map {
        if (it.isSuccess) (it as SuccessResult<List<CircleTagsInfo>>).data else null
    }

    fun loadTags(id: String) {
        CoroutineLauncher.launch(viewModelScope, AppDispatchers.io()) {
            try {
                // For example "12,3" gives circleId 12 and styleId "3", while "abc" gives circleId
                // 0 and styleId null.
                val ids = id.split(",")
                val circleId = ids[0].toIntOrNull() ?: 0
                val styleId = ids.getOrNull(1)
                val response = Api.service.getCircleLabels(
                    RequestData(
                        Params4GetTags(circleId, styleId)
                    )
                ).execute()?.body()

                val tags = response?.data
                if (response != null && tags != null) {
                    for (it in tags) {
                        CircleTagHelper.prepare(it)
                        for (vo in CircleTagHelper.labelsOf(it)) {
                            vo.circleId = circleId

                            // Restore the stored selection state of this label
                            val selection = ServiceLocator.getInstance().labelSelector().select(vo.labelId, vo.circleId)
                            vo.selected = selection?.selected ?: false
                        }
                    }
                }

                // postValue is required because this runs on a background thread; a null response
                // is handed to ApiResult.from unchanged.
                mutableResult.postValue(ApiResult.from(response))
            } catch (e: Exception) {
                Logger.log("网络请求 Exception :${e.message}")
                mutableResult.postValue(ErrorResult(-1, e.message.toString()))
            }
        }
    }
}
