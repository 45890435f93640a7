/*
 * Mutable record for one blogger, holding an id, nickname, account number and avatar address.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class MyBlogger(
        var id: Long,
        var nickName: String,//博主
        var accountNo: String,//账号
        var profilePicture :String,//头像地址
)
