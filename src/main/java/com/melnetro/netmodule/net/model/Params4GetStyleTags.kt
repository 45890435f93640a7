package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

/**
 * Holds one nullable labelType that defaults to a fixed label string; passing null replaces that
 * default.
 */
@Keep
data class Params4GetStyleTags(var labelType: String? = "用户风格/STYLE LABEl")
