/*
 * Extension composable on LazyItemScope that passes the focus user list from the attentions result
 * to MyTopicsBox, then adds the standard item spacing below it.
 */
package com.melnetro.life.ui.page.follow

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.netmodule.net.model.CircleAttentions
import unnamed.PaddingProvider
import unnamed.SuccessResult

    @Composable
    fun LazyItemScope.renderFocusUsers(
        result: SuccessResult<CircleAttentions>,
        onNavigate: (Pair<EasyNavDest, String>) -> Unit
    ) {
        MyTopicsBox(
            arr = result.data.circleFocusUserBasicListVOS.focusList,
            onClick = onNavigate
        )
        Spacer(Modifier.height(PaddingProvider.itemSpacing()))
    }
