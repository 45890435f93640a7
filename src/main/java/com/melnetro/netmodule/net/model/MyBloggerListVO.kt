/*
 * Pairs a mutable list of MyBlogger entries with a type string.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class MyBloggerListVO(
    var myBloggerList: MutableList<MyBlogger>,
    var type: String,

)
