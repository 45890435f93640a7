package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

/**
 * data is nullable only if T is; status and success are separate fields.
 */
@Keep
data class ResponseItemData<T : Any?>(
    val data: T,
    val message: String,
    val status: Int,
    val success: Boolean
)
