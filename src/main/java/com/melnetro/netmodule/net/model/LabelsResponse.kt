/*
 * Gson model of one label as an id and name pair, both strings.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class LabelsResponse(
    var labelId: String,
    var labelName: String,
)
