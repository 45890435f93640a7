// Stand-in for Tencent TUIKit's result callback, used because TUIKit isn't served on Maven Central.
// Gets the result of a ConversationRepository call, or the module, code and message of its error.
package unnamed;

public abstract class ConversationLoadCallback<T> {
    public abstract void onSuccess(T data);

    public abstract void onError(String module, int errCode, String errMsg);
}
