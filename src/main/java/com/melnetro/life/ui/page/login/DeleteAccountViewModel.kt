/*
 * Gives SimpleViewModel a Retrofit call to the cancelUser endpoint. The call is built from the
 * token and user id stored in GlobalUtil, wrapped in RequestData.
 */
package com.melnetro.life.ui.page.login

import android.app.Application

import com.melnetro.life.GlobalUtil
import com.melnetro.life.mvvm.SimpleViewModel
import com.melnetro.netmodule.net.Api
import com.melnetro.netmodule.net.model.ParamsWithId
import com.melnetro.netmodule.net.model.RequestData
import com.melnetro.netmodule.net.model.ResponseItemData

import retrofit2.Call

class DeleteAccountViewModel (application: Application)
: SimpleViewModel<Any>(application){
    override fun createCall(id: String): Call<ResponseItemData<Any>> {
        val token = GlobalUtil.getToken()
        // A user id that is empty or not numeric is sent as 0L.
        val userId: Long = GlobalUtil.getUserId().toLongOrNull()?:0L
        return Api.instance.getService().cancelUser(RequestData(ParamsWithId(userId,token)))
    }
}
