package backend

import java.net.ServerSocket

/**
 * The backend stand-in for tests. Api and UploadApi read backend.url once, so every start in this
 * JVM uses the one port that backend.url names (a free port, chosen on first use).
 */
object TestBackend {
    fun port(): Int {
        System.getProperty("backend.url")?.substringAfterLast(':')?.toIntOrNull()?.let { return it }
        val free = ServerSocket(0).use { it.localPort }
        System.setProperty("backend.url", "http://127.0.0.1:$free")
        return free
    }

    fun start(): BackendServer = BackendServer.start(port())
}

/** The stand-in for a whole test class: `@get:ClassRule @JvmStatic val backend = TestBackendRule()` in a companion. */
class TestBackendRule : org.junit.rules.ExternalResource() {
    private lateinit var server: BackendServer

    override fun before() {
        server = TestBackend.start()
    }

    override fun after() = server.stop()

    /** Runs [block] with the stand-in stopped, as when the network is lost; it starts afresh after. */
    fun down(block: () -> Unit) {
        server.stop()
        try {
            block()
        } finally {
            server = TestBackend.start()
        }
    }
}
