package com.melnetro.life

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.core.view.WindowCompat
import com.google.gson.Gson
import com.melnetro.life.mvvm.executeForData
import com.melnetro.life.utils.SpDataStore
import com.melnetro.netmodule.net.Api
import com.melnetro.netmodule.net.model.CircleCategory
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.Logger
import unnamed.PrefKeys
import unnamed.SpKey
import unnamed.handleActivityResult

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content draws behind the system bars; the pages pad themselves with the insets.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent(content = composableContent)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The WeChat sign-in answers here.
        handleActivityResult(requestCode, resultCode, data)
    }
}

/** The circle categories asked for when the guide opens, read when the user leaves it. */
private var guideCategories: Deferred<List<CircleCategory>?>? = null

private fun CoroutineScope.fetchCategories(): Deferred<List<CircleCategory>?> = async(Dispatchers.IO) {
    executeForData(Api.service.circleCategories())?.data?.circleCategoryList
}

/** The guide is showing: start loading the circle categories its home page will need. */
fun startGuide(coroutineScope: CoroutineScope) {
    Logger.log("startGuide")
    guideCategories = coroutineScope.fetchCategories()
}

/**
 * 立即探索: stores the circle categories (category 1 dark, as App does) and marks the guide as
 * passed, which swaps the guide for the app. The guide is passed even when the categories could
 * not be loaded; the home page then shows its defaults.
 */
fun fillCateList(coroutineScope: CoroutineScope) {
    coroutineScope.launch {
        val list = (guideCategories ?: fetchCategories()).await()
        if (list != null) {
            list.forEach { it.dark = it.id == 1 }
            SpDataStore.set(PrefKeys.circleCategoryListKey, Gson().toJson(list))
        }
        Logger.log("fillCateList size:${list?.size}")
        SpDataStore.set(SpKey.PP_TYPE, "1")
    }
}

/** Drawn above the app shell; nothing in the shell needs a layer above it yet. */
@Composable
fun MainOverlay() {
}
