package com.melnetro.netmodule.viewmodel.blogger

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.TestBackendRule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import unnamed.BloggerRepository

/** The blogger list's pages end: the last page gives no next key, so the list stops asking. */
@RunWith(AndroidJUnit4::class)
class OrgInfoSourceTest {
    @get:Rule
    val backend = TestBackendRule()

    @Test
    fun lastPageHasNoNextKey() = runBlocking {
        // the seed's few bloggers all fit on page 1
        val first = OrgInfoSource(BloggerRepository()).load(LoadParams.Refresh(null, 20, false)) as LoadResult.Page
        assertTrue(first.data.isNotEmpty())
        assertNull(first.nextKey)
    }
}
