/*
 * Sets a deep link's URI pattern to the base URI, a slash, the destination's text form and an {id}
 * path placeholder.
 */
package com.melnetro.life.ui.main.nav

import androidx.navigation.NavDeepLinkDslBuilder
import com.melnetro.life.ui.EasyNavDest
import unnamed.DeepLinkConfig

object ZgNavDeepLinkPattern : (NavDeepLinkDslBuilder) -> Unit {

    override fun invoke(deepLink: NavDeepLinkDslBuilder) {
        deepLink.uriPattern = DeepLinkConfig.baseUri() + "/" + EasyNavDest.LoginPage + "/{id}"
    }
}
