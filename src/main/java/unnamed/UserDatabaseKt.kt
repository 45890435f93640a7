package unnamed

import android.content.Context
import androidx.room.Room
import com.melnetro.life.data.source.local.ZgDataBase

/**
 * Builds the Room database of the given account.
 */
fun Context.userDatabase(account: String)= Room.databaseBuilder(applicationContext,
    ZgDataBase::class.java, "UserInfo_$account.db")
    .build()
