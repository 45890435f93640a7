/*
 * Loads match-screen data from Api on the IO dispatcher and exposes it as LiveData, each with a
 * private mutable holder and a public read-only view. Most calls hand their Call to request(),
 * which writes the outcome into the given holder. User info is handled differently: it goes
 * through executeForData and is kept in one LiveData per user id. A stored user id that is not
 * numeric falls back to 0, or to null where toIntOrNull or a bare toLongOrNull is used.
 */
package com.melnetro.life.ui.page.match

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.melnetro.life.GlobalUtil
import com.melnetro.life.mvvm.executeForData
import com.melnetro.life.mvvm.request
import com.melnetro.netmodule.net.Api
import com.melnetro.netmodule.net.model.MatchUserInfo
import com.melnetro.netmodule.net.model.Params4LikeList
import com.melnetro.netmodule.net.model.Params4MatchLike
import com.melnetro.netmodule.net.model.Params4MatchPage
import com.melnetro.netmodule.net.model.Params4UserId
import com.melnetro.netmodule.net.model.RequestData
import com.melnetro.netmodule.net.model.ResponseItemData

import retrofit2.Call

import java.util.concurrent.ConcurrentHashMap

import unnamed.ApiResult
import kotlinx.coroutines.launch
import unnamed.AppDispatchers

class MatchViewModel(application: Application) : AndroidViewModel(application) {

    private var likeListMutable: MutableLiveData<ApiResult> = MutableLiveData()
    val likeList: LiveData<ApiResult> = likeListMutable

    private var matchStartMutable: MutableLiveData<ApiResult> = MutableLiveData()
    val matchStart: LiveData<ApiResult> = matchStartMutable

    private var likeResultMutable: MutableLiveData<ApiResult> = MutableLiveData()
    val likeResult: LiveData<ApiResult> = likeResultMutable

    /**
     * An entry for an id appears only once loadUserInfo for that id has reached its synchronized
     * block. Later loads reuse the same LiveData, so existing observers receive the new value.
     */
    var userInfoMap: MutableMap<Long, MutableLiveData<MatchUserInfo>> = ConcurrentHashMap()
    private var activitiesMutable: MutableLiveData<ApiResult> = MutableLiveData()
    val activities: LiveData<ApiResult> = activitiesMutable

    fun loadActivitiesForMatch() {
        viewModelScope.launch(AppDispatchers.io()) {
            val request = Api.instance.service.getOnComingActivities(
                RequestData(Params4UserId(GlobalUtil.getUserId().toLongOrNull() ?: 0))
            )
            request(request, activitiesMutable)
        }
    }

    fun fetchLikeList() {
        viewModelScope.launch(AppDispatchers.io()) {
            val request = Api.instance.service.getLikeMeList(
                RequestData(
                    Params4LikeList(
                        0,
                        0,
                        GlobalUtil.getAccountNo(),
                        GlobalUtil.getUserId().toIntOrNull()
                    )
                )
            )
            request(request, likeListMutable)
        }
    }

    fun loadUserInfo(userId: Long) {
        viewModelScope.launch(AppDispatchers.io()) {
            val call: Call<ResponseItemData<MatchUserInfo>> = Api.instance.service.getMatchUserInfo(
                RequestData(Params4UserId(userId))
            )
            // containsKey followed by put is not atomic even on a ConcurrentHashMap. The lock
            // stops two loads of the same id from each inserting a LiveData, where the second
            // would replace the first and leave its observers orphaned.
            synchronized(userInfoMap) {
                if (!userInfoMap.containsKey(userId)) {
                    userInfoMap[userId] = MutableLiveData()
                }
            }

            // postValue is used because this runs off the main thread. If the call returns no
            // data, nothing is posted and the entry keeps its previous value.
            executeForData(call)?.data?.run {
                userInfoMap[userId]?.postValue(this)
            }
        }
    }

    fun submitLike(param: Params4MatchLike) {
        viewModelScope.launch(AppDispatchers.io()) {
            // Any userId in param is replaced with the current user's id.
            val call = Api.instance.service.likeMatch(
                RequestData(param.copy(userId = GlobalUtil.getUserId().toLongOrNull()))
            )
            request(call, likeResultMutable)
        }
    }

    fun startMatch(param: Params4MatchPage) {
        viewModelScope.launch(AppDispatchers.io()) {
            val call = Api.instance.service.matchUsers(
                RequestData(if (param.userId != 0L) {
                    param
                } else {
                    param.copy(userId = GlobalUtil.getUserId().toLongOrNull() ?: 0)
                })
            )
            request(call, matchStartMutable)
        }
    }
}
