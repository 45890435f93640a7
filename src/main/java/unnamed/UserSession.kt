package unnamed

import com.melnetro.life.GlobalUtil
import com.melnetro.netmodule.net.model.UserLoginInfo
import kotlinx.coroutines.runBlocking

/** Keeps the signed-in user of a login made outside Compose (the one-click login activity), then runs
 *  the steps of the other logins (database, push alias). */
object UserSession {
    fun onLogin(info: UserLoginInfo) {
        runBlocking { GlobalUtil.saveAccount(info) }
        ServiceLocator.onLoginSuccess()
    }
}
