/*
 * Holds an organisation's id, name and avatar as strings.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class Org(var dId: String, var name: String, var avatar: String) {
    override fun toString(): String {
        // Wraps each value in single quotes, unlike the generated data-class form.
        return "Org(dId='$dId', name='$name', avatar='$avatar')"
    }
}
