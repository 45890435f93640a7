package com.melnetro.life

import androidx.lifecycle.ViewModelProvider
import com.melnetro.life.mvvm.viewmodel.HomeViewModel
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import backend.TestBackendRule
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.AppActivityComponent

@RunWith(RobolectricTestRunner::class)
class HiltTest {
    companion object {
        @get:ClassRule @JvmStatic val backend = TestBackendRule()
    }

    @Test
    fun activityGetsHiltComponentAndViewModel() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(activity.generatedComponent() is AppActivityComponent)
        assertTrue(activity.defaultViewModelProviderFactory is HiltViewModelFactory)
        // This needs HomeViewModel to be registered with Hilt and its dependencies to be
        // buildable; a missing binding fails here.
        assertNotNull(ViewModelProvider(activity)[HomeViewModel::class.java])
    }
}
