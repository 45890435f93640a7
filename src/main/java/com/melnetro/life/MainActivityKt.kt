/*
 * Compose root content that picks a screen from a stored preference: a progress indicator until
 * the value is read, a guide page when it is empty, otherwise the main app with an overlay.
 */
package com.melnetro.life

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope

import com.melnetro.life.ui.main.ZgApp
import com.melnetro.life.ui.page.home.GuidePageContent
import com.melnetro.life.utils.SpDataStore

import unnamed.Logger
import unnamed.SpKey

val composableContent: @Composable () -> Unit = {
    Logger.log("MainActivity compose setContent:${System.currentTimeMillis()}")
    // Stays null until the stored value has been read
    val type by SpDataStore.get(SpKey.PP_TYPE, "").collectAsState(initial = null)
    val coroutineScope = rememberCoroutineScope()
    if (type.isNullOrEmpty()) {
        // Only null shows the spinner; an empty read value falls to the guide branch.
        if (type==null){
            CircularProgressIndicator()
        } else {
            // Keyed on Unit, startGuide runs once when this branch enters composition, not on
            // every recomposition.
            LaunchedEffect(Unit) {
                startGuide(coroutineScope)
            }
            GuidePageContent(coroutineScope)
        }
    } else {
        ZgApp()
        MainOverlay()
    }
}
