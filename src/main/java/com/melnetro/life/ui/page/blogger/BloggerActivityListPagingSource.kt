package com.melnetro.life.ui.page.blogger

import com.melnetro.life.ui.page.club.OrgListPagingSource
import com.melnetro.netmodule.net.Api
import com.melnetro.netmodule.net.model.ActivityVo
import com.melnetro.netmodule.net.model.Params4GetAttendActivities
import com.melnetro.netmodule.net.model.RequestData

/**
 * Pages the activities attended by userId through OrgListPagingSource. Each load sends
 * getAttendActivities a request wrapping that id and the page number.
 */
class BloggerActivityListPagingSource(userId: Long) :
    OrgListPagingSource<ActivityVo>(
        userId.toInt(),
        { page ->
            Api.service.getAttendActivities(
                RequestData(Params4GetAttendActivities(userId, page))
            )
        }
    )
