/*
 * Keeps a fixed number of independent result slots, each a MutableLiveData with a read-only view,
 * and maps the first four to their success data or null. The slot count comes from
 * getDataStatusCount, which subclasses may raise to expose a fifth and sixth slot.
 */
package com.melnetro.life.mvvm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import unnamed.ApiResult
import unnamed.SuccessResult

@Deprecated("")
abstract class SimplePagerViewModel<T>(application: Application) : AndroidViewModel(application) {

    /**
     * getDataStatusCount runs during construction, before subclass fields are set, so an override
     * must return a value that does not depend on them.
     */
    private var mutableDataStatuses = Array<MutableLiveData<ApiResult>>(getDataStatusCount()) {
        MutableLiveData<ApiResult>()
    }

    val dataStatuses = Array<LiveData<ApiResult>>(getDataStatusCount()) {
        mutableDataStatuses[it]
    }

    /**
     * Slots 0 to 3 are read directly, so a count below 4 throws here; with the default of 4, slots
     * five and six are null.
     */
    val dataStatus1 = dataStatuses[0]
    val dataStatus2 = dataStatuses[1]
    val dataStatus3 = dataStatuses[2]
    val dataStatus4 = dataStatuses[3]
    val dataStatus5 = dataStatuses.getOrNull(4)
    val dataStatus6 = dataStatuses.getOrNull(5)

    val resultData1: LiveData<T?> = dataStatus1.map {
        if (it.isSuccess) {
            (it as SuccessResult<T>).data()
        } else {
            null
        }
    }
    val resultData2: LiveData<T?> = dataStatus2.map {
        if (it.isSuccess) {
            (it as SuccessResult<T>).data()
        } else {
            null
        }
    }

    val resultData3: LiveData<T?> = dataStatus3.map {
        if (it.isSuccess) {
            (it as SuccessResult<T>).data()
        } else {
            null
        }
    }

    val resultData4: LiveData<T?> = dataStatus4.map {
        if (it.isSuccess) {
            (it as SuccessResult<T>).data()
        } else {
            null
        }
    }

    open fun getDataStatusCount() = 4

}
