/*
 * Subclasses WXCallbackActivity without changes, so all behaviour comes from that base class.
 */
package com.melnetro.life.wxapi

import com.umeng.socialize.weixin.view.WXCallbackActivity

class WXEntryActivity : WXCallbackActivity()
