/*
 * Gives every Context a DataStore of the UserInfo proto, stored in UserInfoProto.pb and encoded by
 * UserInfoSerializer.
 */
package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.melnetro.life.model.UserInfoProto.UserInfo
import com.melnetro.life.utils.UserInfoSerializer

val Context.userInfoDataStore: DataStore<UserInfo> by dataStore(
    fileName = "UserInfoProto.pb",
    serializer = UserInfoSerializer
)
