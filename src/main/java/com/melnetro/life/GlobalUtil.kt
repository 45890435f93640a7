/*
 * Gives process-wide typed access to values held in SpDataStore. Each property and getter reads
 * synchronously and returns a default when the key is unset, and each setter writes the value
 * straight back. circleCategories is parsed once, the first time the object is used. saveAccount
 * and logout are suspend functions that write through the non-sync calls. logout keeps only the
 * cached category list across the wipe.
 */
package com.melnetro.life

import com.melnetro.life.utils.SpDataStore
import com.melnetro.netmodule.net.model.CircleCategory
import com.melnetro.netmodule.net.model.UserLoginInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.orhanobut.logger.Logger
import unnamed.PrefKeys

object GlobalUtil {

    var userIdFlow = SpDataStore.get(PrefKeys.userIdKey,"")

    /**
     * This is evaluated only once. An unset key gives "", which Gson parses to null, and malformed
     * JSON throws and is caught, so both cases end in an empty list. The built-in fallback from
     * getLocalCircleCategoriesJson is not used here.
     */
    var circleCategories : List<CircleCategory> = run {
        val list: List<CircleCategory>? = try {
            Gson().fromJson(getCircleCategoryJson(), object : TypeToken<List<CircleCategory>>() {}.type)
        } catch (e: Exception) {
            println("try exception," + e.message)
            null
        }
        list ?: emptyList()
    }

    var isPrivacyAccepted : Boolean
        get() = SpDataStore.getSync(PrefKeys.privacyAcceptedKey,true)
        set(filed) {
            Logger.d("set(filed),filed : " + filed)
            SpDataStore.setSync(PrefKeys.privacyAcceptedKey,filed)
        }

    /**
     * The default is 0.0, so an unset value cannot be told apart from a stored coordinate of
     * exactly 0.
     */
    var latitude : Double
        get() = SpDataStore.getSync(PrefKeys.latitudeKey,0.0)
        set(filed) {
            Logger.d("set(filed),filed : " + filed)
            SpDataStore.setSync(PrefKeys.latitudeKey,filed)
        }

    var longitude : Double
        get() = SpDataStore.getSync(PrefKeys.longitudeKey,0.0)
        set(filed) {
            Logger.d("set(filed),filed : " + filed)
            SpDataStore.setSync(PrefKeys.longitudeKey,filed)
        }

    var isSplashShown: Boolean
        get() = SpDataStore.getSync(PrefKeys.splashShownKey,false)
        set(filed) {
            Logger.d("set(filed),filed : " + filed)
            SpDataStore.setSync(PrefKeys.splashShownKey,filed)
        }

    var deviceId : String
        get() = SpDataStore.getSync(PrefKeys.deviceIdKey,"")
        set(filed) {
            Logger.d("set(filed),filed : " + filed)
            SpDataStore.setSync(PrefKeys.deviceIdKey,filed)
        }

    fun getCircleCategoryJson(): String {
        return SpDataStore.getSync(PrefKeys.circleCategoryListKey, "")
    }

    /**
     * The circle categories JSON kept on this device: the list last stored from the backend, or,
     * before any was stored, the list built into the app.
     */
    fun getLocalCircleCategoriesJson(): String {
        // Example: if nothing is stored, the getter returns "", and this returns the three
        // built-in entries, in which only id 1 is dark. That is the same rule App applies to
        // fetched lists.
        return getCircleCategoryJson().ifEmpty { BUILT_IN_CIRCLE_CATEGORIES }
    }

    private const val BUILT_IN_CIRCLE_CATEGORIES =
        "[{\"categoryName\":\"潮流穿搭\",\"id\":1,\"dark\":true},{\"categoryName\":\"户外运动\",\"id\":2,\"dark\":false},{\"categoryName\":\"音乐现场\",\"id\":3,\"dark\":false}]"

    fun getToken(): String {
        return SpDataStore.getSync(PrefKeys.tokenKey, "")
    }

    fun getUserId(): String {
        return SpDataStore.getSync(PrefKeys.userIdKey, "")
    }

    fun getAccountNo(): String {
        return SpDataStore.getSync(PrefKeys.accountNoKey, "")
    }

    /**
     * The nine writes run one after another, with the user id last. A coroutine cancelled partway
     * through can leave only some of the fields saved.
     */
    suspend fun saveAccount(info: UserLoginInfo) {
        SpDataStore.set(PrefKeys.tokenKey,info.token)
        SpDataStore.set(PrefKeys.accountNoKey,info.accountNo)
        SpDataStore.set(PrefKeys.userEmailKey,info.userEmail)
        SpDataStore.set(PrefKeys.userMobileKey,info.userMobile)
        SpDataStore.set(PrefKeys.realNameStatusKey,info.realNameStatus)
        SpDataStore.set(PrefKeys.unionIdKey,info.unionId)
        SpDataStore.set(PrefKeys.openIdKey,info.openId)
        SpDataStore.set(PrefKeys.newUserKey,info.isNewUser)
        SpDataStore.set(PrefKeys.userIdKey,info.id)
    }

    /**
     * All ids are kept as a single string, and this code applies no separator or format to it.
     */
    fun getBlockedUserIds(): String {
        return SpDataStore.getSync(PrefKeys.blockedUserIdsKey, "")
    }

    fun setBlockedUserIds(ids: String) {
        SpDataStore.setSync(PrefKeys.blockedUserIdsKey, ids)
    }

    fun isHotTopicViewOpened(): Boolean {
        return SpDataStore.getSync(PrefKeys.hotTopicOpenedKey, true)
    }

    fun setHotTopicFlag(open: Boolean) {
        SpDataStore.setSync(PrefKeys.hotTopicOpenedKey, open)
    }

    suspend fun logout() {
        // The category JSON is copied before clear, which would otherwise wipe it. If the copy is
        // empty, nothing is written back.
        val circleCate = getCircleCategoryJson()
        SpDataStore.clear()
        if (circleCate == "")
            return
        SpDataStore.set(PrefKeys.circleCategoryListKey,circleCate)
    }

}
