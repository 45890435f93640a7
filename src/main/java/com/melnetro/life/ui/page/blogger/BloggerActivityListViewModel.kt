/*
 * Supplies the paged stream of activities a given user attends, for BloggerActivityList to
 * collect.
 */
package com.melnetro.life.ui.page.blogger

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.melnetro.netmodule.net.model.ActivityVo
import kotlinx.coroutines.flow.Flow

class BloggerActivityListViewModel(application: Application,) : AndroidViewModel(application) {
    fun getData(userId: Long): Flow<PagingData<ActivityVo>>{
        // Each call builds a new Pager with 20-item pages, and the factory makes a fresh source
        // for userId on every refresh.
        return Pager(
            config = PagingConfig(pageSize = 20),
            pagingSourceFactory = {BloggerActivityListPagingSource(userId)}
        ).flow
    }

}
