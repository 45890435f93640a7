/*
 * Provides paged club lists by giving OrgListPagingSource a loader that calls the club list
 * endpoint for each page index.
 */
package com.melnetro.life.ui.page.club

import com.melnetro.life.GlobalUtil
import com.melnetro.netmodule.net.Api
import com.melnetro.netmodule.net.model.ClubAttentionOrgInfo
import com.melnetro.netmodule.net.model.Params4OrgList
import com.melnetro.netmodule.net.model.RequestData

/**
 * A user id that is not numeric becomes null through toLongOrNull.
 */
class ClubListPagingSource(cateId: Int?) :
    OrgListPagingSource<ClubAttentionOrgInfo>(cateId, { pageIdx ->
        val data = RequestData(Params4OrgList(GlobalUtil.getUserId().toLongOrNull(), cateId, pageIdx))
        Api.getService().getClubList(data)
    })
