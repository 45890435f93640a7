/*
 * Lists navigation destinations, each carrying its route string; toString returns that route so an
 * entry can stand where a route string is expected.
 */
package com.melnetro.life.ui

enum class EasyNavDest(val route: String) {

    LoginPage("LoginPage"),
    BloggerActivityList("BloggerActivityList"),
    ClubPhotosPage("ClubPhotosPage"),
    HomeMsg("HomeMsg"),
    TopicListPage("TopicListPage"),
    WebViewPage("WebViewPage"),
    CircleInfo("CircleInfo"),
    ActivityList("ActivityList"),
    ActivityDetailPage("ActivityDetailPage"),
    ClubInfo("ClubInfo"),
    BloggerInfo("BloggerInfo"),
    MatchPager("MatchPager"),
    BranInfos("BranInfos"),
    CircleList("CircleList"),
    BloggerList("BloggerList"),
    ClubList("ClubList"),
    VideoInfo("VideoInfo"),
    ClubSessionPage("ClubSessionPage"),
    PersonInfoPage("PersonInfoPage"),
    PersonPhotosPage("PersonPhotosPage"),
    MineInfoSettingPage("MineInfoSettingPage"),
    InfoModifyPage("InfoModifyPage"),
    CircleListForTagPage("CircleListForTagPage"),
    CircleTagEditPage("CircleTagEditPage"),
    AvatarModifyPage("AvatarModifyPage"),
    PhotoViewPage("PhotoViewPage"),
    ProtocolListPage("ProtocolListPage"),
    AccountDeletePage("AccountDeletePage"),
    ChatMsgPage("ChatMsgPage"),
    /**
     * The only entry whose route differs from its constant name, being lowercase home.
     */
    HOME("home");

    /**
     * Makes templates yield the route, e.g. "$HOME" gives home rather than HOME.
     */
    override fun toString(): String {
        return route
    }

}
