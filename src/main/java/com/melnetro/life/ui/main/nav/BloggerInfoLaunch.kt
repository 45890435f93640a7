/*
 * Starts the blogger info page: run logs the blogger id, then calls the view model's fetch with
 * that same id.
 */
package com.melnetro.life.ui.main.nav

import com.melnetro.life.ui.page.blogger.BloggerViewModel
import kotlinx.coroutines.CoroutineScope as eg
import unnamed.Logger

class BloggerInfoLaunch(
       private val id: String,
    private val model: BloggerViewModel
) {
    suspend fun run(scope: eg) {
        Logger.log("LaunchedEffect launch BloggerInfoPage id:$id")
        model.fetch(id)
    }
}
