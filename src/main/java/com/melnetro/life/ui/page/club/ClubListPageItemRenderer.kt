/*
 * Renders one club row in a lazy list from a nullable club record. It keeps a saveable follow
 * status and navigates to the club's detail page with the id as a string when the row is selected.
 * Toggling follow first checks the stored token: an empty token shows a toast, otherwise the view
 * model is asked to change the follow state. Its callback then flips both the record's
 * attentionStatus and the local status between 0 and 1.
 */
package com.melnetro.life.ui.page.club

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import com.melnetro.life.GlobalUtil
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.netmodule.net.model.ClubAttentionOrgInfo
import unnamed.Logger
import unnamed.ToastUtil2

class ClubListPageItemRenderer(
    private val onNavigate: (Pair<EasyNavDest, String>) -> Unit,
    private val context : Context,
    private val model : ClubListViewModel,
) {
    @Composable
    fun LazyItemScope.renderClubItem(info : ClubAttentionOrgInfo?){
        // A null info renders nothing, so the row is skipped rather than drawn empty.
        info?.let{

            // The saved status is seeded from attentionStatus only on first composition and then
            // survives recomposition and configuration changes.
            var focusStatus by rememberSaveable() {
                mutableStateOf(info.attentionStatus)
            }

            ClubItemView(
                orgInfo = info,
                focusStatus = focusStatus,
                onSelected = {
                    onNavigate(EasyNavDest.ClubInfo to info.id.toString())
                },
                toggleFocus = {
                    if(GlobalUtil.getToken().length == 0){
                        ToastUtil2.show(context)
                    }else {
                        // The current status is passed before any flip, so the view model receives
                        // the old value and the flip happens only once its callback runs.
                        model?.focusClub(
                            info.attentionStatus,
                            info.id,
                        ) {
                            Logger.log("ZgViewPager focusClub ")
                            // Any value other than 0 becomes 0, so 0 goes to 1 and 1 to 0, which
                            // keeps the next call passing the new status.
                            info.attentionStatus = if(info.attentionStatus == 0) {
                                1
                            } else {
                                0
                            }
                            // Changing this state recomposes ClubItemView with the new status.
                            focusStatus = if(focusStatus == 0) {
                                1
                            }else {
                                0
                            }

                        }
                    }
                }
            )
        }
    }
}
