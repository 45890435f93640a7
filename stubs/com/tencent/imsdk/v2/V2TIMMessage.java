// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), used because the real one isn't served on
// Maven Central. A text message as V2TIMManager stores it.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    private final String sender;
    private final String text;
    private final long timestamp;

    V2TIMMessage(String sender, String text, long timestamp) {
        this.sender = sender;
        this.text = text;
        this.timestamp = timestamp;
    }

    public String getSender() {
        return sender;
    }

    public String getText() {
        return text;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
