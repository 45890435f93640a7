/*
 * Exposes a paged stream of OrgInfo items, each page loaded through an OrgInfoSource that reads
 * from one shared BloggerRepository.
 */
package com.melnetro.netmodule.viewmodel.blogger

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import unnamed.BloggerRepository
import unnamed.OrgInfo

@Deprecated("for test")
class BloggerListViewModel(application: Application) :
    AndroidViewModel(application) {
    val repository = BloggerRepository()

    /**
     * Pages hold 20 items, and the factory builds a fresh OrgInfoSource whenever the Pager needs a
     * new source.
     */
    val pagingData: Flow<PagingData<OrgInfo>> = Pager(
        config = PagingConfig(pageSize = 20),
        pagingSourceFactory = { OrgInfoSource(repository) }
    ).flow
}
