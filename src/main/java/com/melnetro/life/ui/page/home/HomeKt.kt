/*
 * Registers four home destinations on a navigation graph; each renders its page and passes the
 * page's selection pair, together with that destination's back stack entry, to onZgSelected. The
 * chat destination reuses the view model the caller passes in, and loads it only when a token is
 * present. The follow and mine destinations get their view models from hiltViewModel. On first
 * composition, the mine destination fetches the profile, writes it into ProtoDataStore, logs every
 * circle and caches the labelled circles in the database.
 */
package com.melnetro.life.ui.page.home

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.google.accompanist.pager.PagerState
import com.melnetro.life.GlobalUtil
import com.melnetro.life.model.CircleTagsInfo
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.HomeSections
import com.melnetro.life.ui.page.follow.FollowViewModel
import com.melnetro.life.ui.page.follow.FollowsPage
import com.melnetro.life.ui.page.user.PersonInfoPage
import com.melnetro.life.ui.page.user.PersonInfoViewModel
import com.melnetro.life.utils.ProtoDataStore
import unnamed.CircleUtils
import unnamed.ConfigHolder
import unnamed.LogUtil
import unnamed.ServiceLocator
import unnamed.toJson

/**
 * The conversation view model is created outside this graph, so the same instance backs the chat
 * page each time that destination is composed.
 */
fun NavGraphBuilder.addHomeGraph(
    conversationViewModel: ConversationViewModel,
    pagerState: PagerState,
    onZgSelected: (Pair<EasyNavDest, String>, NavBackStackEntry) -> Unit
) {
    // The captured entry `from` lets the caller tell which destination produced a selection.
    composable(HomeSections.CIRCLES.route) { from ->
        HomeCirclesPage(pagerState) { pair -> onZgSelected(pair, from) }
    }

    composable(HomeSections.FOLLOW.route) { from ->
        val viewModel: FollowViewModel = hiltViewModel<FollowViewModel>()
        FollowsPage(viewModel) { onZgSelected(it, from) }
    }

    // This route comes from ConfigHolder instead of HomeSections, unlike the other three
    // destinations.
    composable(ConfigHolder.chatRoute()) { from ->

        LaunchedEffect(key1 = Unit) {
            // LaunchedEffect keyed on Unit runs once each time this destination enters
            // composition; with an empty token no load is started.
            if (GlobalUtil.getToken().isNotEmpty()) {
                conversationViewModel.load()
            }
        }
        ChatsPage(conversationViewModel) { onZgSelected(it, from) }
    }

    composable(HomeSections.MINE.route) { from ->
        val context = LocalContext.current
        val personInfoViewModel: PersonInfoViewModel = hiltViewModel<PersonInfoViewModel>()

        LaunchedEffect(key1 = Unit) {
            // The callback flattens the profile into strings before storing it; for example, a
            // null age becomes "" and an age of 20 becomes "20".
            personInfoViewModel.fetch { userProfileInfo ->
                val data = userProfileInfo.data
                val circleInfo: List<CircleTagsInfo>? = data.circleInfo
                // Labels are derived from the same circle list that is cached below.
                val labels = CircleUtils.joinLabels(circleInfo)
                data.run {
                    ProtoDataStore.updateUserInfo(accountNo,
                        (age ?: "").toString(),
                        area,
                        birthday,
                        city,
                        major ?: "",
                        nickName,
                        profilePicture,
                        school,
                        sex,
                        signature,
                        userCode,
                        associationCount.toString(),
                        fansCount.toString(),
                        fellowUserCount.toString(),
                        coverImg ?: "",
                        characterType ?: "",
                        constellation ?: "",
                        isBlogger,
                        isCommunity,
                        province ?: "",
                        userId.toString(),
                        characterList.toJson().toString(),
                        labels)
                }
                // Logging covers every circle, including circles with no labels.
                data.circleInfo?.forEach {
                    CircleUtils.logInfo(info = it)
                }
                data.circleInfo?.let {
                    // For example, if three circles arrive and one has empty labelIds, two are
                    // inserted.
                    val circleTagsInfoDao = it.filter {
                        it.labelIds.isNotEmpty()
                    }
                    // Only circles carrying labels are cached; a failed insert lets the database helper recover
                    try {
                        ServiceLocator.database()
                            .circleTagsDao().insertAll(circleTagsInfoDao)
                    } catch (e: Exception) {
                        LogUtil.error("DbUtil.dataBase.circleTagsInfoDao().insertAll Exception:" + e.message + " ")
                        ServiceLocator.handleDatabaseError(context)
                    }
                }
            }

        }

        // The page receives the same view model instance whose fetch the effect started.
        PersonInfoPage(personInfoViewModel) { onZgSelected(it, from) }
    }
}
