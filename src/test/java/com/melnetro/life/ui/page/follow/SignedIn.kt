package com.melnetro.life.ui.page.follow

import backend.BackendServer
import backend.TestBackend
import com.melnetro.life.signIn
import org.junit.rules.ExternalResource

/** Starts the backend stand-in and signs in the seeded user with this mobile (see [signIn]). */
class SignedIn(private val mobile: String) : ExternalResource() {
    lateinit var server: BackendServer

    override fun before() {
        server = TestBackend.start()
        signIn(mobile)
    }

    override fun after() = server.stop()
}
