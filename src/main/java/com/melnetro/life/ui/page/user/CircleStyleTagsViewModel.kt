/*
 * Supplies the style-tag label list to SimpleViewModel by building the retrofit call it asks for,
 * fetching labels by type with default Params4GetStyleTags.
 */
package com.melnetro.life.ui.page.user

import android.app.Application
import com.melnetro.life.model.LabelInfoVo
import com.melnetro.life.mvvm.SimpleViewModel
import com.melnetro.netmodule.net.Api
import com.melnetro.netmodule.net.model.Params4GetStyleTags
import com.melnetro.netmodule.net.model.RequestData
import com.melnetro.netmodule.net.model.ResponseItemData
import retrofit2.Call

class CircleStyleTagsViewModel(application: Application) :
    SimpleViewModel<List<LabelInfoVo>>(application) {
    /**
     * Builds a fresh Call on each invocation, since a retrofit Call can be executed only once.
     */
    override fun createCall(id: String): Call<ResponseItemData<List<LabelInfoVo>>> {
        return Api.service.getLabelListByType(
            RequestData(Params4GetStyleTags())
        )
    }
}
