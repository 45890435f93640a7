/*
 * Declares a Room DAO for circle briefs with no queries.
 */
package unnamed

import androidx.room.Dao

@Dao
interface CircleBriefDao
