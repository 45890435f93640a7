package unnamed

import com.melnetro.life.GlobalUtil

/** What follows the user's consent to the user agreement and privacy policy on the login page. */
object AgreementHandler {
    /** Records the consent and starts push (enabled: the app's feature switch, ConditionChecker). */
    fun onAgreed(enabled: Boolean) {
        GlobalUtil.isPrivacyAccepted = true
        PushHelper.init(enabled)
    }
}
