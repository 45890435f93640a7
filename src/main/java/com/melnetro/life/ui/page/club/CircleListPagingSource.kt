/*
 * Provides paged circle entries for one category by giving the shared org-list base a fetcher that
 * requests one page of circles.
 */
package com.melnetro.life.ui.page.club

import com.melnetro.life.GlobalUtil
import com.melnetro.netmodule.net.Api
import com.melnetro.netmodule.net.model.CircleAttentionOrgInfo
import com.melnetro.netmodule.net.model.Params4OrgList
import com.melnetro.netmodule.net.model.RequestData

/**
 * The request matches the blogger source, and only the endpoint and item type differ. A
 * non-numeric user id is sent as null.
 */
class CircleListPagingSource(cateId: Int?) :
    OrgListPagingSource<CircleAttentionOrgInfo>(cateId, { pageIndex ->
        Api.getService().getCircleListByCategory(
            RequestData(
                params = Params4OrgList(
                    GlobalUtil.getUserId().toLongOrNull(),
                    cateId,
                    pageIndex,
                )
            )
        )
    })
