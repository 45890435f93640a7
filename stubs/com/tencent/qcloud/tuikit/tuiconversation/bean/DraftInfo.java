// Stand-in for Tencent TUIKit's conversation module (com.tencent.qcloud.tuikit.tuiconversation),
// used because the real one isn't served on Maven Central. Text left unsent in a chat.
package com.tencent.qcloud.tuikit.tuiconversation.bean;

public class DraftInfo {
    private final String draftText;
    private final long draftTime;

    public DraftInfo(String draftText, long draftTime) {
        this.draftText = draftText;
        this.draftTime = draftTime;
    }

    public String getDraftText() {
        return draftText;
    }

    public long getDraftTime() {
        return draftTime;
    }
}
