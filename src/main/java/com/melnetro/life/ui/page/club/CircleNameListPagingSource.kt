package com.melnetro.life.ui.page.club

import com.melnetro.netmodule.net.model.CircleAttentionOrgInfo

// No category and no page fetcher are passed to the base source.
class CircleNameListPagingSource protected constructor() :
    OrgListPagingSource<CircleAttentionOrgInfo>(null, null)
