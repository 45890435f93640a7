package com.melnetro.life.ui.page.circle

import com.melnetro.life.ui.EasyNavDest

// No-op navigation callback for the circle activities section
internal fun circleActivitiesConsumer(it: Pair<EasyNavDest, String>) {

}
