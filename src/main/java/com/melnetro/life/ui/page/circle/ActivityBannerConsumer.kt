package com.melnetro.life.ui.page.circle

import com.melnetro.life.ui.EasyNavDest

// No-op navigation callback for the activity banner
internal fun activityBannerConsumer(it: Pair<EasyNavDest, String>) {
}
