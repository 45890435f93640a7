/*
 * Handles the result of joining a circle group. On success, and also on error code 10013, it opens
 * the circle chat from the saved cateId, circleId and name. Any other error is only logged.
 */
package unnamed

import com.tencent.imsdk.v2.V2TIMCallback

class CircleJoinCallback(
    private val cateId: Int,
    private val circleId: Int,
    private val name: String,
    private val groupId: String
) : V2TIMCallback {

    override fun onError(code: Int, desc: String) {
        Logger.log("joinGroup groupId: $groupId onError :$code,$desc")
        if (code == 10013) {
            ChatNavigator.openCircleChat(cateId, circleId, name)
        }
    }

    override fun onSuccess() {
        Logger.log("joinGroup onSuccess")
        ChatNavigator.openCircleChat(cateId, circleId, name)
    }
}
