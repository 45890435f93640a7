package com.melnetro.life.ui.page.login

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until get() gives a value (replies come back on OkHttp's threads). */
fun <T> await(get: () -> T?): T {
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idle()
        get()?.let { return it }
        Thread.sleep(25)
    }
    throw AssertionError("timed out")
}

fun View.allViews(): List<View> =
    listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).allViews() } } ?: emptyList())
