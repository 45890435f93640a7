package unnamed

import android.app.Application
import android.content.Context
import com.melnetro.life.GlobalUtil
import com.melnetro.life.data.source.local.ZgDataBase

/**
 * Holds the database of the signed-in account (one file per account, see userDatabase) and the
 * steps that follow a sign-in.
 */
object ServiceLocator {
    private lateinit var app: Application

    @Volatile
    private var db: ZgDataBase? = null

    private var account: String = ""

    fun init(app: Application) {
        this.app = app
    }

    /** The database of the current account; a new one is opened when the account has changed. */
    @Synchronized
    fun database(): ZgDataBase {
        val current = GlobalUtil.getAccountNo()
        val opened = db
        if (opened != null && account == current) return opened
        opened?.close()
        account = current
        return app.userDatabase(current).also { db = it }
    }

    fun get(): ZgDataBase = database()

    fun getInstance(): ZgDataBase = database()

    /** Drops the account's database file after a failed write; the next call opens a fresh one. */
    @Synchronized
    fun handleDatabaseError(context: Context) {
        db?.close()
        db = null
        context.applicationContext.deleteDatabase("UserInfo_$account.db")
    }

    /** Binds push messages to the signed-in user. */
    fun setAlias(context: Context) {
        PushHelper.setAlias(context, GlobalUtil.getUserId())
    }

    fun onLoginSuccess(context: Context = app) {
        database()
        setAlias(context)
    }
}

object AppDatabase {
    fun getInstance(): ZgDataBase = ServiceLocator.database()
}
