package unnamed

/** Names of the values SpDataStore keeps; the stored type follows the value written. */
object PrefKeys {
    const val userIdKey = "KEY_USER_ID"
    const val tokenKey = "KEY_TOKEN"
    const val accountNoKey = "KEY_ACCOUNT_NO"
    const val userEmailKey = "KEY_USER_EMAIL"
    const val userMobileKey = "KEY_USER_MOBILE"
    const val realNameStatusKey = "KEY_REAL_NAME_STATUS"
    const val unionIdKey = "KEY_UNION_ID"
    const val openIdKey = "KEY_OPEN_ID"
    const val newUserKey = "KEY_NEW_USER"
    const val privacyAcceptedKey = "KEY_PRIVACY_ACCEPTED"
    const val latitudeKey = "KEY_LATITUDE"
    const val longitudeKey = "KEY_LONGITUDE"
    const val splashShownKey = "KEY_SPLASH_SHOWN"
    const val deviceIdKey = "KEY_DEVICE_ID"
    const val circleCategoryListKey = "KEY_CIRCLE_CATEGORY_LIST"
    const val infoModifyKey = "KEY_INFO_MODIFY"
    const val blockedUserIdsKey = "KEY_BLOCKED_USER_IDS"
    const val hotTopicOpenedKey = "KEY_HOT_TOPIC_OPENED"

    /** The signed-in user's id: the same value as userIdKey. */
    const val ID = userIdKey
    const val AVATAR = "KEY_AVATAR"

    fun tokenKey() = tokenKey

    fun userIdKey() = userIdKey
}

object SpKey {
    /** The chosen preference type; empty until the guide has been passed. */
    const val PP_TYPE = "KEY_PP_TYPE"
}
