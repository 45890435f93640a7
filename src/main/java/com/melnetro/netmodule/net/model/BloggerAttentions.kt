/*
 * Bundles banner and capsule settings with a blogger list and videos; all properties are mutable,
 * and only capsuleUrl may be null.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
 data class BloggerAttentions (

    var bannerLinks : String,
    var bannerStatus : String,
    var bannerUrl : String,
    var capsuleLinks : String,
    var capsuleStatus : String,
    var capsuleUrl : String?,
    var myBloggerListVO : MyBloggerListVO,
    var videoList : List<VideoVo>
 )
