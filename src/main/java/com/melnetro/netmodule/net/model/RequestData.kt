package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

/**
 * params is nullable even when U is non-null, so RequestData<Foo>(null) compiles.
 */
@Keep
data class RequestData<U : Any?>(
    val params: U?
)
