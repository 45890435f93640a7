/*
 * Handles the result of joining a group by id. On success, and also on error code 10013, it opens
 * the group chat. Other errors are only logged.
 */
package unnamed

import com.tencent.imsdk.v2.V2TIMCallback

class GroupJoinCallback(private val groupId: String, private val name: String) :
    V2TIMCallback {

    override fun onError(code: Int, desc: String) {
        Logger.log("joinGroup groupId: $groupId onError :$code,$desc")
        if (code == 10013) {
            ChatNavigator.openGroupChat(groupId, name)
        }
    }

    override fun onSuccess() {
        Logger.log("joinGroup onSuccess")
        ChatNavigator.openGroupChat(groupId, name)
    }
}
