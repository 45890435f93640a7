/*
 * Builds the call that loads a BrandInfo list for the shared SimpleViewModel: the id string is
 * split on commas, and its parts are sent through Api.service.getCalendarNews as circleId and
 * publishTime.
 */
package com.melnetro.life.ui.page.brand

import android.app.Application
import com.melnetro.life.mvvm.SimpleViewModel
import com.melnetro.netmodule.net.Api
import com.melnetro.netmodule.net.model.BrandInfo
import com.melnetro.netmodule.net.model.Params4BrandInfo
import com.melnetro.netmodule.net.model.RequestData
import com.melnetro.netmodule.net.model.ResponseItemData
import retrofit2.Call

class BrandInfoListViewModel(application: Application) : SimpleViewModel<List<BrandInfo>>(application) {

    /**
     * id格式：brandId,brandName
     * brandId 不大于 0 时不传
     */
    override fun createCall(id: String): Call<ResponseItemData<List<BrandInfo>>> {
        val params = id.split(",")
        // A part that is not a number gives null, so "abc,x" sends circleId null; "5,x" sends 5,
        // while "0,x" and "-3,x" send null.
        val brandId = params[0].toIntOrNull()
        // With no comma, as in "7", publishTime falls back to an empty string.
        val brandName = params.getOrNull(1) ?: ""
        return Api.service.getCalendarNews(RequestData(
                Params4BrandInfo(
                        circleId = if ((brandId ?: 0) > 0) brandId else null,
                        publishTime = brandName
                )
        ))
    }
}
