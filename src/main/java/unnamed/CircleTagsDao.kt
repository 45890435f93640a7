/*
 * Room DAO for stored circle tags: a replace-on-conflict bulk insert, a single-row update, and a
 * Flow watching one circle's row.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.melnetro.life.model.CircleTagsInfo
import kotlinx.coroutines.flow.Flow

@Dao
interface CircleTagsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(list: List<CircleTagsInfo>)

    @Update
    fun update(info: CircleTagsInfo)

    /**
     * Emits null while no row matches.
     */
    @Query("SELECT * FROM CircleTagsInfo WHERE circleId = :circleId")
    fun getCircleTags(circleId: Int): Flow<CircleTagsInfo?>
}
