// Stand-in for the Umeng one-click verify SDK (com.umeng.umverify), used because the real one isn't
// served on Maven Central. Styles the auth page that UMVerifyHelper shows: its login button and its
// privacy checkbox. The page has no nav bar, number field, account switch or status bar of its
// own, so the setters for those are accepted and change nothing.
package com.umeng.umverify.view;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

public class UMAuthUIConfig {
    public String privacyOneName = "";
    /**
     * The privacy URLs are stored but never read by the page that UMVerifyHelper builds. Tapping a
     * privacy name therefore opens nothing, while the real SDK opens the agreement page.
     */
    public String privacyOneUrl;
    public String privacyTwoName = "";
    public String privacyTwoUrl;
    public String privacyPrefix = "";
    public String privacySuffix = "";
    public int privacyBaseColor = Color.GRAY;
    public int privacyLinkColor = Color.GRAY;
    public boolean checkboxHidden;
    public boolean privacyState;
    public int privacyMarginDp;
    public String logBtnText = "";
    public int logBtnTextColor = Color.BLACK;
    public int logBtnTextSizeDp = 16;
    public Drawable logBtnBackground;
    public int logBtnHeightDp = 50;
    public int logBtnMarginDp;
    public int logBtnOffsetYDp;

    public static class Builder {
        private final UMAuthUIConfig config = new UMAuthUIConfig();

        public Builder setAppPrivacyOne(String name, String url) {
            config.privacyOneName = name;
            config.privacyOneUrl = url;
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            config.privacyTwoName = name;
            config.privacyTwoUrl = url;
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            config.privacyBaseColor = baseColor;
            config.privacyLinkColor = linkColor;
            return this;
        }

        public Builder setCheckboxHidden(boolean hidden) {
            config.checkboxHidden = hidden;
            return this;
        }

        public Builder setPrivacyState(boolean checked) {
            config.privacyState = checked;
            return this;
        }

        public Builder setPrivacyMargin(int marginDp) {
            config.privacyMarginDp = marginDp;
            return this;
        }

        public Builder setVendorPrivacyPrefix(String prefix) {
            config.privacyPrefix = prefix;
            return this;
        }

        public Builder setVendorPrivacySuffix(String suffix) {
            config.privacySuffix = suffix;
            return this;
        }

        public Builder setLogBtnText(String text) {
            config.logBtnText = text;
            return this;
        }

        public Builder setLogBtnTextColor(int color) {
            config.logBtnTextColor = color;
            return this;
        }

        public Builder setLogBtnTextSize(int sizeDp) {
            config.logBtnTextSizeDp = sizeDp;
            return this;
        }

        public Builder setLogBtnTextSizeDp(int sizeDp) {
            config.logBtnTextSizeDp = sizeDp;
            return this;
        }

        public Builder setLogBtnBackgroundDrawable(Drawable background) {
            config.logBtnBackground = background;
            return this;
        }

        public Builder setLogBtnHeight(int heightDp) {
            config.logBtnHeightDp = heightDp;
            return this;
        }

        public Builder setLogBtnMarginLeftAndRight(int marginDp) {
            config.logBtnMarginDp = marginDp;
            return this;
        }

        public Builder setLogBtnOffsetY(int offsetYDp) {
            config.logBtnOffsetYDp = offsetYDp;
            return this;
        }

        // The page draws none of the following.
        public Builder setCheckedImgPath(String drawableName) {
            return this;
        }

        public Builder setUncheckedImgPath(String drawableName) {
            return this;
        }

        public Builder setNavHidden(boolean hidden) {
            return this;
        }

        public Builder setNavTextColor(int color) {
            return this;
        }

        public Builder setNavColor(int color) {
            return this;
        }

        public Builder setSwitchAccHidden(boolean hidden) {
            return this;
        }

        public Builder setNumberSize(int size) {
            return this;
        }

        public Builder setNumberColor(int color) {
            return this;
        }

        public Builder setNumFieldOffsetY(int offsetYDp) {
            return this;
        }

        public Builder setStatusBarColor(int color) {
            return this;
        }

        public Builder setWebNavTextColor(int color) {
            return this;
        }

        public UMAuthUIConfig create() {
            return config;
        }
    }
}
