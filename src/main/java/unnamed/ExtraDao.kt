package unnamed

import androidx.room.Dao
import androidx.room.Query
import com.melnetro.life.model.LabelInfoVo

/** The LabelInfo table: the stored selection of a label within a circle. */
@Dao
interface ExtraDao {
    @Query("SELECT * FROM LabelInfo WHERE labelId = :labelId AND circleId = :circleId")
    fun select(labelId: Int, circleId: Int): LabelInfoVo?
}
