/*
 * Builds the Retrofit call that fetches activity calendar data for one date and the current user,
 * and hands it to SimpleViewModel through the createCall override.
 */
package com.melnetro.life.ui.page.activity

import android.app.Application
import com.melnetro.life.GlobalUtil
import com.melnetro.life.mvvm.SimpleViewModel
import com.melnetro.netmodule.net.Api
import com.melnetro.netmodule.net.model.ActivityCalendarData
import com.melnetro.netmodule.net.model.Params4ActivityCalendar
import com.melnetro.netmodule.net.model.RequestData
import com.melnetro.netmodule.net.model.ResponseItemData
import retrofit2.Call
import unnamed.TasteApi

/**
 * ActivityCalendar ViewModel
 */
class ActivityCalendarViewModel(application: Application) :
    SimpleViewModel<ActivityCalendarData>(application) {

    /**
     * The date string goes into the request parameters unchanged.
     */
    override fun createCall(date: String): Call<ResponseItemData<ActivityCalendarData>> {
        val api: TasteApi = Api.instance.getService()

        // GlobalUtil 返回 String，转换为 Long，无法解析时为 0
        val userId = GlobalUtil.getUserId().toLongOrNull() ?: 0L

        // Date comes first, then user id; with a non-numeric id the request still goes out,
        // carrying 0 as the user.
        val params = Params4ActivityCalendar(
            date,
            userId
        )

        // Wraps the parameters in RequestData and returns the call without executing it.
        return api.getActivityCalendar(RequestData(params))
    }
}
