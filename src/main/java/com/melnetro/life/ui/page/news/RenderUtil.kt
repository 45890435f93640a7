package com.melnetro.life.ui.page.news

import com.melnetro.netmodule.net.model.VideoDetailVO

/** Base of the video detail's list items: the video they draw. */
open class RenderUtil(val vo: VideoDetailVO?)
