package unnamed

/** Keys of the one-click sign-in service; fill in the app's own before a release. */
object AppConfig {
    @JvmField
    val telSignInAppKey: String = "YOUR_APP_KEY"

    @JvmField
    val authSdkInfo: String = "YOUR_AUTH_SDK_INFO"
}
