/*
 * Registers the app's Compose navigation destinations on a NavGraphBuilder, mapping each
 * EasyNavDest route to a page. composableInfoPage adds a route with one string path segment and
 * passes its value to a content lambda, and zgNavGraph uses it alongside plain composable calls. A
 * nested home graph starts at the circles section. Most pages get a back callback that calls
 * navigateUp on appState.navController, plus onZgSelected for requesting other destinations, and
 * several obtain a Hilt view model and start loading it. The photo viewer can read its images from
 * the previous back-stack entry's savedStateHandle, and the login destination shares a video
 * player through a soft-reference cache.
 */
package com.melnetro.life.ui.main.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.accompanist.pager.PagerState
import com.melnetro.life.R
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.HomeSections
import com.melnetro.life.ui.ZgAppState
import com.melnetro.life.ui.page.PhotoViewPage
import com.melnetro.life.ui.page.activity.ActivityDetailPage
import com.melnetro.life.ui.page.activity.ActivityDetailViewModel
import com.melnetro.life.ui.page.activity.ActivityListPage2
import com.melnetro.life.ui.page.blogger.BloggerActivityList
import com.melnetro.life.ui.page.blogger.BloggerInfoPage
import com.melnetro.life.ui.page.blogger.BloggerListPage
import com.melnetro.life.ui.page.blogger.BloggerViewModel
import com.melnetro.life.ui.page.brand.BrandInfoListPage
import com.melnetro.life.ui.page.chat.ClubSessionPage
import com.melnetro.life.ui.page.circle.CircleInfoPage
import com.melnetro.life.ui.page.circle.CircleListPage
import com.melnetro.life.ui.page.circle.CircleOrgListViewModel
import com.melnetro.life.ui.page.club.ClubInfoPage
import com.melnetro.life.ui.page.club.ClubListPage
import com.melnetro.life.ui.page.club.ClubPhotosPage
import com.melnetro.life.ui.page.club.ClubPhotosViewModel
import com.melnetro.life.ui.page.club.ClubViewModel
import com.melnetro.life.ui.page.home.addHomeGraph
import com.melnetro.life.ui.page.home.circle.playerCache
import com.melnetro.life.ui.page.login.DeleteAccountViewModel
import com.melnetro.life.ui.page.login.TelephoneInputPage
import com.melnetro.life.ui.page.match.MatchPage
import com.melnetro.life.ui.page.match.MatchViewModel
import com.melnetro.life.ui.page.news.VideoInfoPage
import com.melnetro.life.ui.page.news.VideoInfoViewModel
import com.melnetro.life.ui.page.topic.TopicListPage
import com.melnetro.life.ui.page.user.AccountDeletePage
import com.melnetro.life.ui.page.user.AvatarModifyPage
import com.melnetro.life.ui.page.user.CircleListForTagPage
import com.melnetro.life.ui.page.user.CircleTagEditPage
import com.melnetro.life.ui.page.user.CircleTagsViewModel
import com.melnetro.life.ui.page.user.InfoModifyPage
import com.melnetro.life.ui.page.user.PersonInfoPage
import com.melnetro.life.ui.page.user.PersonInfoViewModel
import com.melnetro.life.ui.page.user.PersonPhotosPage
import com.melnetro.life.ui.page.user.ProtocolListPage
import com.melnetro.life.ui.page.user.SettingPage
import com.melnetro.life.ui.page.webview.ZgWebViewPage
import com.melnetro.life.ui.page.webview.decodeUrl
import com.melnetro.life.utils.createRawPlayer
import com.melnetro.life.utils.initRePlayListener
import com.melnetro.netmodule.net.model.Params4MatchPage
import java.lang.ref.SoftReference
import unnamed.Logger

/**
 * Adds a destination at "$router/{itemId}" and hands the segment to content, so router "x" with
 * path "x/42" calls content("42"). A missing arguments bundle or value becomes "", so callers must
 * cope with an empty id: toLongOrNull gives null and toIntOrNull falls back to their defaults.
 */
fun NavGraphBuilder.composableInfoPage(
    router: String,
    content: @Composable (String) -> Unit
) {
    composable(
        route = "$router/{itemId}",
        arguments = listOf(
            navArgument("itemId") {
                // Kept as a raw string, so each page parses the id itself and decides its own
                // fallback for non-numeric input.
                type = NavType.StringType
            }
        )
    ) { entry ->
        content(entry.arguments?.getString("itemId") ?: "")
    }
}

/**
 * onZgSelected takes a destination plus an optional argument string, so pages can ask for
 * navigation without holding the NavController; appState supplies the controller used for every
 * back action.
 */
fun NavGraphBuilder.zgNavGraph(
    pagerState: PagerState,
    appState: ZgAppState,
    onZgSelected: (Pair<EasyNavDest, String?>) -> Unit
) {
    // Navigating to EasyNavDest.HOME.route enters this nested graph and lands on
    // HomeSections.CIRCLES.route first.
    navigation(
        route = EasyNavDest.HOME.route,
        startDestination = HomeSections.CIRCLES.route,
    ) {
        // Home sections get appState's conversation view model and the given pager state, and
        // their navigation requests go through HomeMsgNavHandler.handleNavigation, built from
        // appState and onZgSelected, rather than straight to onZgSelected.
        addHomeGraph(
            conversationViewModel = appState.conversationViewModel,
            pagerState = pagerState,
            onZgSelected = HomeMsgNavHandler(appState, onZgSelected)::handleNavigation
        )
    }

    composable(EasyNavDest.TopicListPage.route) {
        TopicListPage({ appState.navController.navigateUp() }, onZgSelected)
    }
    composable(EasyNavDest.BranInfos.route) {
        Logger.log("composable BrandInfoListPage")
        BrandInfoListPage(back = { appState.navController.navigateUp() }, onZgSelected = onZgSelected)
    }
    composableInfoPage(EasyNavDest.BloggerActivityList.route) {
        Logger.log("composable BloggerActivityList")
        // A non-numeric or empty id skips the let block, so "abc" renders nothing for this
        // destination.
        it.toLongOrNull()?.let { id ->
            BloggerActivityList(id, onBack = { appState.navController.navigateUp() }, onNavDestSelected = onZgSelected)
        }
    }
    composableInfoPage(EasyNavDest.VideoInfo.route) {
        val videoInfoViewModel: VideoInfoViewModel = hiltViewModel()
        Logger.log("VideoInfoPage getVideoDetail  id:$it")
        // Both the detail and the comments requests use 0 when the id is not an integer, e.g. ""
        // or "7a" both load id 0.
        videoInfoViewModel.getVideoDetail(it.toIntOrNull() ?: 0)
        videoInfoViewModel.comments(it.toIntOrNull() ?: 0)
        VideoInfoPage(
            videoInfoViewModel,
            { appState.navController.navigateUp() },
            onZgSelected
        )
    }
    composableInfoPage(EasyNavDest.ActivityDetailPage.route) {
        Logger.log("composableInfoPage ActivityDetailPage id :$it")
        // hiltViewModel scopes this view model to the back-stack entry; fetch receives the id
        // string unparsed.
        val imaCropViewModel: ActivityDetailViewModel = hiltViewModel()
        imaCropViewModel.fetch(it)
        ActivityDetailPage(
            imaCropViewModel,
            { appState.navController.navigateUp() },
            onZgSelected,
            appState::callWithArgs
        )
    }
    composable(EasyNavDest.ActivityList.route) {
        Logger.log("composableInfoPage ActivityListPage")
        ActivityListPage2(back = { appState.navController.navigateUp() }, onZgSelected = onZgSelected)
    }
    composableInfoPage(EasyNavDest.CircleInfo.route) {
        Logger.log("CircleInfoPage id:$it")
        CircleInfoPage(
            cateNdId = it,
            back = { appState.navController.navigateUp() },
            onZgSelected = onZgSelected
        )
    }
    composableInfoPage(EasyNavDest.ClubInfo.route) {
        val clubViewModel: ClubViewModel = hiltViewModel()
        // fetch gets the raw string while the page below gets the id parsed to Long with 0L as
        // fallback.
        clubViewModel.fetch(it)
        ClubInfoPage(
            clubId = it.toLongOrNull() ?: 0L,
            clubViewModel, { appState.navController.navigateUp() }, appState::callWithList, onZgSelected
        )
    }
    composableInfoPage(EasyNavDest.BloggerInfo.route) { id ->
        Logger.log("BloggerInfoPage id:$id")
        val bloggerViewModel: BloggerViewModel = hiltViewModel()
        // LaunchedEffect(Unit) runs once when the destination enters composition, so these loads
        // are not repeated on recomposition; getVideos receives null for a non-numeric id.
        LaunchedEffect(Unit) {
            bloggerViewModel.fetch(id)
            bloggerViewModel.getVideos(id.toLongOrNull())
        }
        BloggerInfoPage(
            id.toLongOrNull() ?: 0,
            bloggerViewModel,
            { appState.navController.navigateUp() },
            onZgSelected
        )
    }
    composable(route = EasyNavDest.MatchPager.route) {
        val modelOrganization: CircleOrgListViewModel = hiltViewModel()
        // Organizations are fetched with a null argument, unlike the tag list page which fetches
        // with 0.
        LaunchedEffect(Unit) { modelOrganization.fetch(null) }
        val matchModel: MatchViewModel = hiltViewModel()
        // The like list and activities are requested before startMatch, which is called with a
        // default Params4MatchPage; all three run once per entry into composition.
        LaunchedEffect(Unit) {
            matchModel.loadActivitiesForMatch()
            matchModel.fetchLikeList()
            matchModel.startMatch(Params4MatchPage())
        }
        MatchPage(
            modelOrganization = modelOrganization,
            modelQ = matchModel,
            onBack = { appState.navController.navigateUp() },
            onImgClick = onZgSelected
        )
    }
    composable(route = EasyNavDest.MineInfoSettingPage.route) {
        SettingPage(back = { appState.navController.navigateUp() }, onZgSelected = onZgSelected)
    }
    composable(route = EasyNavDest.InfoModifyPage.route) {
        InfoModifyPage(
            { appState.navController.navigateUp() },
            onZgSelected = onZgSelected
        )
    }
    composable(route = EasyNavDest.ProtocolListPage.route) {
        ProtocolListPage(
            { appState.navController.navigateUp() },
            onZgSelected
        )
    }
    // The chat page is reachable both without and with an id segment; the id is ignored and the
    // page gets an empty callback.
    composable(route = EasyNavDest.ChatMsgPage.route) {
        ClubSessionPage {}
    }

    composableInfoPage(EasyNavDest.ChatMsgPage.route) {
        ClubSessionPage {}
    }

    composable(route = EasyNavDest.AccountDeletePage.route) {
        val deleteAccModel: DeleteAccountViewModel = hiltViewModel()
        AccountDeletePage(deleteAccModel) { appState.navController.navigateUp() }
    }
    composable(route = EasyNavDest.CircleListForTagPage.route) {
        val tagVM: CircleOrgListViewModel = hiltViewModel()
        LaunchedEffect(Unit) {
            // Runs once when the destination enters composition, passing 0 to fetch.
            tagVM.fetch(0)
        }
        CircleListForTagPage(
            tagVM,
            { appState.navController.navigateUp() },
            onZgSelected
        )
    }

    composableInfoPage(EasyNavDest.CircleTagEditPage.route) {
        Logger.log("composableInfoPage param:$it")
        val model: CircleTagsViewModel = hiltViewModel()
        // The tag list is loaded for the raw id string; the last trailing lambda of the edit page
        // does nothing.
        model.loadTags(it)
        CircleTagEditPage(model, back = { appState.navController.navigateUp() }) { }
    }
    composable(route = EasyNavDest.ClubSessionPage.route) {
        ClubSessionPage { appState.navController.navigateUp() }
    }
    composable(route = EasyNavDest.CircleList.route) {
        Logger.log("composable CircleListPage.")
        CircleListPage(
            onBack = { appState.navController.navigateUp() },
            onNavigate = onZgSelected
        )
    }
    composable(route = EasyNavDest.BloggerList.route) {
        Logger.log("composable BloggerListPage.")
        BloggerListPage(
            onBack = { appState.navController.navigateUp() },
            onClick = onZgSelected
        )
    }
    composable(route = EasyNavDest.ClubList.route) {
        Logger.log("composable ClubListPage.")
        ClubListPage(
            onBack = { appState.navController.navigateUp() },
            onNavigate = onZgSelected
        )
    }
    // Path form of the photo viewer: the single segment is URL-decoded and shown alone at index 0.
    // The route base comes from EasyNavDest.PhotoViewPage.toString(), not from .route.
    composableInfoPage(EasyNavDest.PhotoViewPage.toString()) {
        Logger.log("composableInfoPage PhotoViewPage")
        PhotoViewPage(
            0,
            arrayOf(it.decodeUrl())
        ) { appState.navController.navigateUp() }
    }
    // Argument-less form: the caller must put "current_index" and "Total_List" into its own
    // savedStateHandle before navigating. With no previous entry nothing is rendered; a missing
    // index becomes 0 and a missing list is passed as null.
    composable(route = EasyNavDest.PhotoViewPage.toString()) {
        val arguments =
            appState.navController.previousBackStackEntry?.savedStateHandle ?: return@composable
        val current = arguments.get<Int>("current_index") ?: 0
        val totalList = arguments.get<Array<String>>("Total_List")
        Logger.log("composable PhotoViewPage current:$current,size :${totalList?.size}")
        PhotoViewPage(
            current,
            totalList
        ) { appState.navController.navigateUp() }

    }
    composable(
        route = "${EasyNavDest.WebViewPage}/{url}",
        arguments = listOf(
            navArgument("url") { type = NavType.StringType }
        ),
        deepLinks = listOf(navDeepLink {
            uriPattern =
                "zgApp://" + "${this@zgNavGraph.route}/{url}"
        })
    ) {
        // requireNotNull throws IllegalArgumentException if the arguments bundle is null; a
        // missing url becomes "" after the decode step is skipped.
        val originUrl = requireNotNull(it.arguments).getString("url")?.run {
            decodeUrl()
        } ?: ""
        Logger.log("composable WebViewPage originUrl:$originUrl")
        ZgWebViewPage(url = originUrl, back = {
            appState.navController.navigateUp()
        })
    }
    // user_id is optional with a null default, and the page is composed only when an id is
    // present, so a null id shows nothing.
    composable(
        route = "${EasyNavDest.PersonInfoPage}/{user_id}",
        arguments = listOf(navArgument("user_id") { nullable = true; defaultValue = null }
        )
    ) { entry ->
        val id = requireNotNull(entry.arguments).getString("user_id")
        Logger.log("查看他人个人信息 composable PersonInfoPage id:$id")
        id?.let {
            val viewModel: PersonInfoViewModel = hiltViewModel()
            // Runs once per entry into composition, invoking the collector built from the view
            // model and id with this effect's coroutine scope.
            LaunchedEffect(Unit) {
                ZgNavGraph28Collector(viewModel, it)(this)
            }
            PersonInfoPage(
                id = it,
                onBack = { appState.navController.navigateUp() },
                onImgClick = onZgSelected
            )
        }
    }
    // Route without a user id; the variant below takes one and passes "" when it is absent.
    composable(route = EasyNavDest.PersonPhotosPage.route) {
        Logger.log("自己相册 composable PersonPhotosPage")
        PersonPhotosPage(
            onBack = { appState.navController.navigateUp() },
            onSelected = onZgSelected
        )
    }
    composable(
        route = "${EasyNavDest.PersonPhotosPage}/{user_id}",
        arguments = listOf(navArgument("user_id") { nullable = true; defaultValue = null }
        )
    ) { entry ->
        val id = requireNotNull(entry.arguments).getString("user_id") ?: ""
        Logger.log("他人相册 composable PersonPhotosPage id:$id")
        PersonPhotosPage(
            id,
            { appState.navController.navigateUp() }, onSelected = onZgSelected
        )
    }
    composable(
        route = "${EasyNavDest.ClubPhotosPage}/{user_id}",
        arguments = listOf(navArgument("user_id") { nullable = true; defaultValue = null }
        )
    ) { entry ->
        val id = requireNotNull(entry.arguments).getString("user_id") ?: ""
        Logger.log("composable ClubPhotosPage id:$id")
        val photosViewModel: ClubPhotosViewModel = hiltViewModel()
        // The paging flow for the parsed id (0 when not an integer) is collected into
        // LazyPagingItems for the page to display.
        ClubPhotosPage(
            photosViewModel.getPhotos(id.toIntOrNull() ?: 0).collectAsLazyPagingItems(),
            { appState.navController.navigateUp() },
            onZgSelected
        )
    }
    composable(route = EasyNavDest.AvatarModifyPage.route) {
        AvatarModifyPage { appState.navController.navigateUp() }
    }
    // Variant carrying a URL in the path, which is decoded before being handed to the page.
    composableInfoPage(EasyNavDest.AvatarModifyPage.route) { url ->
        AvatarModifyPage(
            url.decodeUrl()
        ) { appState.navController.navigateUp() }
    }
    // The id is a query parameter, so "LoginPage" and "LoginPage?id=5" both match this route; the
    // deep link uses ZgNavDeepLinkPattern.
    composable(
        route = "${EasyNavDest.LoginPage}?id={id}",
        arguments = listOf(navArgument("id") { nullable = true; defaultValue = null }),
        deepLinks = listOf(navDeepLink(ZgNavDeepLinkPattern))
    ) { entry ->
        val id = entry.arguments?.getString("id")
        Logger.log("composable LoginPage id:$id, id==null:${id == null}")
        val localVideoId = "login_2131820545"
        // Reuse the cached login video player while its soft reference is still alive
        if (playerCache[localVideoId]?.get() != null) {
            Logger.log("缓存的 player  localVideoId R.raw.c2")
        } else {
            Logger.log("新创建 player  localVideoId R.raw.c2 ")
            // A SoftReference lets the garbage collector reclaim the player under memory pressure,
            // after which the next composition creates a new one.
            playerCache[localVideoId] =
                SoftReference(R.raw.c2.createRawPlayer(LocalContext.current, true))
        }
        // Throws NullPointerException if the entry or its referent is missing at this point.
        val player = playerCache[localVideoId]!!.get()!!
        player.initRePlayListener()
        TelephoneInputPage(
            id = if (id == "0") null else id,
            appState.navController,
            player = player
        )
    }
}
