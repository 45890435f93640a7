package com.melnetro.life

import com.melnetro.life.utils.SpDataStore
import com.melnetro.netmodule.net.model.CircleCategory
import com.melnetro.netmodule.net.model.UserLoginInfo
import unnamed.PrefKeys
import unnamed.a81
import unnamed.da0
import unnamed.tz

object GlobalUtil {

    var userIdFlow = SpDataStore.get(PrefKeys.userIdKey,"")

    /**
     * This is parsed once, when the object first loads. Later writes to the stored JSON don't
     * change it unless it is reassigned. Any parse exception gives an empty list instead of a
     * crash.
     */
    var circleCategories : List<CircleCategory> = run {
        val list: List<CircleCategory>? = try {
            tz().l(getCircleCategoryJson(), object : a81<List<CircleCategory>>() {}.e())
        } catch (e: Exception) {
            println("try exception," + e.message)
            null
        }
        list ?: emptyList()
    }

    /**
     * Defaults to true when the key has never been set.
     */
    var isPrivacyAccepted : Boolean
        get() = SpDataStore.getSync(PrefKeys.privacyAcceptedKey,true)
        set(filed) {
            da0.c("set(filed),filed : " + filed)
            SpDataStore.setSync(PrefKeys.privacyAcceptedKey,filed)
        }

    /**
     * Both coordinates default to 0.0, so an unset location can't be told apart from a real 0,0.
     */
    var latitude : Double
        get() = SpDataStore.getSync(PrefKeys.latitudeKey,0.0)
        set(filed) {
            da0.c("set(filed),filed : " + filed)
            SpDataStore.setSync(PrefKeys.latitudeKey,filed)
        }

    var longitude : Double
        get() = SpDataStore.getSync(PrefKeys.longitudeKey,0.0)
        set(filed) {
            da0.c("set(filed),filed : " + filed)
            SpDataStore.setSync(PrefKeys.longitudeKey,filed)
        }

    var isSplashShown: Boolean
        get() = SpDataStore.getSync(PrefKeys.splashShownKey,false)
        set(filed) {
            da0.c("set(filed),filed : " + filed)
            SpDataStore.setSync(PrefKeys.splashShownKey,filed)
        }

    var deviceId : String
        get() = SpDataStore.getSync(PrefKeys.deviceIdKey,"")
        set(filed) {
            da0.c("set(filed),filed : " + filed)
            SpDataStore.setSync(PrefKeys.deviceIdKey,filed)
        }

    fun getCircleCategoryJson(): String {
        return SpDataStore.getSync(PrefKeys.circleCategoryListKey, "")
    }

    fun getToken(): String {
        return SpDataStore.getSync(PrefKeys.tokenKey, "")
    }

    fun getUserId(): String {
        return SpDataStore.getSync(PrefKeys.userIdKey, "")
    }

    fun getAccountNo(): String {
        return SpDataStore.getSync(PrefKeys.accountNoKey, "")
    }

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

    suspend fun logout() {
        // Read the category JSON before clear() wipes it, so the list survives logout. When it is
        // empty, nothing is written back.
        val circleCate = getCircleCategoryJson()
        SpDataStore.clear()
        if (circleCate == "")
            return
        SpDataStore.set(PrefKeys.circleCategoryListKey,circleCate)
    }

}
