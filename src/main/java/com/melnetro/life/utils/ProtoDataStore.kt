/*
 * Keeps one process-wide DataStore of the UserInfo protobuf message so the app can read the stored
 * profile as a Flow and change single fields. initDataStore or setDataStore must run before any
 * other call, because getDataStore throws until the lateinit field is set. Each single-field
 * setter goes through updateData: it copies the current message into a builder, replaces one or a
 * few fields and writes back the result. updateUserInfo instead builds a whole new message, and
 * reads go through getUserInfo, which falls back to the default message on an IOException.
 */
package com.melnetro.life.utils

import android.content.Context
import androidx.datastore.core.DataStore
import com.melnetro.life.model.UserInfoProto.UserInfo
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import unnamed.userInfoDataStore

object ProtoDataStore {
    /**
     * Shared by every method here; a later setDataStore call swaps the store for all subsequent
     * reads and writes.
     */
    private lateinit var userInfoDataStore: DataStore<UserInfo>

    fun getDataStore():DataStore<UserInfo>{
        // Throws the same exception type Kotlin raises for an unset lateinit property, but with
        // its own message.
        return if(::userInfoDataStore.isInitialized){
            userInfoDataStore
        }else{
            throw UninitializedPropertyAccessException("lateinit property userInfoDataStore has not been initialized")
        }
    }

    fun setDataStore(dataStore: DataStore<UserInfo>){
        this.userInfoDataStore = dataStore
    }

    fun initDataStore(ctx: Context){
        // The store comes from the extension property imported for Context.
        setDataStore(ctx.userInfoDataStore)
    }

    fun getUserInfo(): Flow<UserInfo> {
        // An unreadable store yields the default profile; other errors propagate
        return getDataStore().data.catch { throwable ->
            if (throwable is IOException) {
                // After catch handles an error, the upstream has ended, so the flow emits this
                // default message once and then completes.
                emit(UserInfo.getDefaultInstance())
            }else throw throwable
        }
    }

    suspend fun setAge(age: String){
        // updateData runs this transform as one atomic read-modify-write, so concurrent setters
        // each see the previous write and do not lose each other's fields.
        getDataStore().updateData {
            it.toBuilder().setAge(age).build()
        }
    }

    suspend fun setAvatar(avatar: String){
        getDataStore().updateData {
            it.toBuilder().setProfilePicture(avatar).build()
        }
    }

    suspend fun setCity(city: Triple<String, String?, String?>){
        getDataStore().updateData {
            // Protobuf string setters reject null, so missing parts become empty strings:
            // Triple("P", null, "A") stores province "P", city "" and area "A".
            it.toBuilder().setProvince(city.first).setCity(city.second?:"").setArea(city.third?:"").build()
        }
    }

    suspend fun setCover(cover: String){
        getDataStore().updateData {
            it.toBuilder().setCoverImg(cover).build()
        }
    }

    suspend fun setHoroscope(horoscope: String){
        getDataStore().updateData {
            it.toBuilder().setConstellation(horoscope).build()
        }
    }

    suspend fun setMajor(major: String){
        getDataStore().updateData {
            it.toBuilder().setMajor(major).build()
        }
    }

    suspend fun setMbti(mbti: String){
        getDataStore().updateData {
            it.toBuilder().setCharacterType(mbti).build()
        }
    }

    suspend fun setNickName(nickName: String){
        getDataStore().updateData {
            it.toBuilder().setNickName(nickName).build()
        }
    }

    suspend fun setSex(sex: Int){
        getDataStore().updateData {
            it.toBuilder().setSex(sex).build()
        }
    }

    suspend fun setSignature(signature: String){
        getDataStore().updateData {
            it.toBuilder().setSignature(signature).build()
        }
    }

    suspend fun setStyleLabels(styleLabels: String){
        getDataStore().updateData {
            it.toBuilder().setStyleLabels(styleLabels).build()
        }
    }

    suspend fun updateUserInfo(
        accountNo: String,
        age: String,
        area: String,
        birthday: String,
        city: String,
        major: String,
        nickName: String,
        profilePicture: String,
        school: String,
        sex: Int,
        signature: String,
        userCode: String,
        associationCount: String,
        fansCount: String,
        fellowUserCount: String,
        coverImg: String,
        characterType: String,
        constellation: String,
        isBlogger: Boolean,
        isCommunity: Boolean,
        province: String,
        userId: String,
        styleLabels: String,
        circleLabels: String
    ) {
        // Because this starts from the default instance and not the stored message, any UserInfo
        // field not set below is stored at its default value.
        val userInfo = UserInfo.getDefaultInstance().toBuilder().apply {
            setAccountNo(accountNo)
            setAge(age)
            setArea(area)
            setBirthday(birthday)
            setCity(city)
            setMajor(major)
            setNickName(nickName)
            setProfilePicture(profilePicture)
            setSchool(school)
            setSex(sex)
            setSignature(signature)
            setUserCode(userCode)
            setAssociationCount(associationCount)
            setFansCount(fansCount)
            setFellowUserCount(fellowUserCount)
            setCoverImg(coverImg)
            setCharacterType(characterType)
            setConstellation(constellation)
            setIsBlogger(isBlogger)
            setIsCommunity(isCommunity)
            setProvince(province)
            setUserId(userId)
            setStyleLabels(styleLabels)
            setCircleLabels(circleLabels); }.build()

        // The lambda ignores the current value, so this write replaces the whole stored message.
        getDataStore().updateData { userInfo }
    }
}
