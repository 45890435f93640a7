/*
 * Pairs an account number with a list of image URLs; Keep stops shrinkers from renaming either
 * field.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class Params4DeletePhotos(
    var accountNo: String,
    var imgUrls: List<String>
)
