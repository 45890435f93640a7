/*
 * DataStore serializer for the UserInfo protobuf. Writes go straight to the stream. Any parse
 * failure is rethrown as CorruptionException.
 */
package com.melnetro.life.utils

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.melnetro.life.model.UserInfoProto.UserInfo
import java.io.InputStream
import java.io.OutputStream

object UserInfoSerializer : Serializer<UserInfo> {
    /**
     * Used by DataStore when no stored data exists.
     */
    override val defaultValue: UserInfo
        get() = UserInfo.getDefaultInstance()

    override suspend fun writeTo(t: UserInfo, output: OutputStream) = t.writeTo(output)

    override suspend fun readFrom(input: InputStream): UserInfo {
        return try {
            UserInfo.parseFrom(input)
        } catch (exception: Exception) {
            // DataStore treats this type as corruption rather than a generic I/O error.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }
}
