/*
 * Provides paged blogger entries by giving the shared org-list base a fetcher that requests one
 * page of the blogger list for a category.
 */
package com.melnetro.life.ui.page.club

import com.melnetro.life.GlobalUtil
import com.melnetro.netmodule.net.Api
import com.melnetro.netmodule.net.model.AttentionOrgInfo
import com.melnetro.netmodule.net.model.Params4OrgList
import com.melnetro.netmodule.net.model.RequestData

/**
 * The fetcher gets the page index from the base. A non-numeric user id becomes null, and a null
 * cateId is passed on as is.
 */
class BloggerListPagingSource(cateId: Int?) :
    OrgListPagingSource<AttentionOrgInfo>(cateId, { pageIndex ->
        Api.getService().getBloggerList(
            RequestData(
                params = Params4OrgList(
                    GlobalUtil.getUserId().toLongOrNull(),
                    cateId,
                    pageIndex,
                )
            )
        )
    })
