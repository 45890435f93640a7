package unnamed

/** The address the app's own deep links start with (UVerifyLoginActivity2.openLoginPage opens these). */
object DeepLinkConfig {
    fun baseUri() = "http://www.app.example"
}
