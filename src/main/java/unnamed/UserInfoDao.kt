/*
 * Room access to the UserInfo table of the open account's database; observeUserById emits again
 * whenever the table changes, and emits null when no row has that userId.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.melnetro.life.model.UserInfoVo
import kotlinx.coroutines.flow.Flow

@Dao
interface UserInfoDao {
    /**
     * REPLACE: inserting a row whose key already exists overwrites that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert2(vo: UserInfoVo)

    @Query("SELECT * FROM UserInfo WHERE userId = :userId")
    fun observeUserById(userId: String): Flow<UserInfoVo?>

    @Update
    suspend fun update(vo: UserInfoVo)

    @Query("DELETE FROM UserInfo WHERE accountNo = :accountNo")
    suspend fun deleteByAccount(accountNo: String)

    @Query("DELETE FROM UserInfo")
    suspend fun deleteAll()
}
