package com.melnetro.life.ui.page.blogger

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.TestBackendRule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** Each page of a blogger's attended activities asks for its own page number. */
@RunWith(AndroidJUnit4::class)
class BloggerActivityListPagingSourceTest {
    @get:Rule
    val backend = TestBackendRule()

    @Test
    fun secondPageIsNotTheFirstAgain() = runBlocking {
        // 阿杰 organises two activities: all on page 1, none left for page 2
        val source = BloggerActivityListPagingSource(100002)
        val first = source.load(LoadParams.Refresh(null, 20, false)) as LoadResult.Page
        assertEquals(listOf(2, 3), first.data.map { it.id })
        val second = source.load(LoadParams.Append(2, 20, false)) as LoadResult.Page
        assertEquals(emptyList<Int>(), second.data.map { it.id })
    }
}
