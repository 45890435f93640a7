/*
 * Exposes the photos of one club as a paged flow, built by a Pager with a page size of 20 whose
 * factory creates a ClubPhotosPagingSource from the club id and 1.
 */
package com.melnetro.life.ui.page.club

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.melnetro.netmodule.net.model.ClubPhotoVO
import com.melnetro.netmodule.net.model.Params4GetClubPhotos
import kotlinx.coroutines.flow.Flow

class ClubPhotosViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * A new Pager and flow are built on every call, and nothing is cached or tied to
     * viewModelScope.
     */
    fun getPhotos(clubId: Int): Flow<PagingData<ClubPhotoVO>> {
        return Pager(
            config = PagingConfig(20),
            pagingSourceFactory = { ClubPhotosPagingSource(Params4GetClubPhotos(clubId, 1)) }
        ).flow
    }
}
