package com.melnetro.life.ui.main.nav

import androidx.navigation.NavDeepLinkDslBuilder
import com.melnetro.life.ui.EasyNavDest
import unnamed.DeepLinkConfig

object ZgNavDeepLinkPattern : (NavDeepLinkDslBuilder) -> Unit {

    override fun invoke(p1: NavDeepLinkDslBuilder) {
        // With base URI B this gives B/<LoginPage>/{id}, where {id} binds the argument named id.
        p1.uriPattern = DeepLinkConfig.baseUri() + "/" + EasyNavDest.LoginPage + "/{id}"
    }
}
