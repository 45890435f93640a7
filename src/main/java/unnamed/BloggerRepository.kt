/*
 * Requests one page of bloggers from the backend through Api.service.
 */
package unnamed

import com.melnetro.life.GlobalUtil
import com.melnetro.netmodule.net.Api
import com.melnetro.netmodule.net.model.AttentionOrgInfo
import com.melnetro.netmodule.net.model.Params4OrgList
import com.melnetro.netmodule.net.model.RequestData
import com.melnetro.netmodule.net.model.ResponseItemData
import com.melnetro.netmodule.net.model.ZgPageData

typealias OrgInfo = AttentionOrgInfo

/** Pages of bloggers (all categories) as seen by the signed-in user. */
class BloggerRepository {
    /**
     * The stored user id is parsed with toLongOrNull, so an id that is not a number is sent as
     * null instead of throwing.
     */
    suspend fun getPage(page: Int): ResponseItemData<ZgPageData<OrgInfo>> =
        Api.service.getBloggerList(RequestData(Params4OrgList(GlobalUtil.getUserId().toLongOrNull(), null, page)))
}
