/*
 * Declares the app's HTTP endpoints for Retrofit to build into a client. Every method POSTs its
 * single argument, a RequestData wrapper around one parameter type, as the request body. Each
 * method expects a ResponseItemData envelope around its payload type. Methods up to
 * getCircleCategoryDetail return a Call, which sends nothing until the caller executes or enqueues
 * it; methods from getVideoList on are suspend functions that run the request inside the calling
 * coroutine and return the envelope directly. Paths are grouped by prefix into labels, activities,
 * user account, matching, video, questions, news, attention and community or circle listings.
 */
package unnamed

import com.melnetro.life.model.CircleTagsInfo
import com.melnetro.life.model.LabelInfoVo
import com.melnetro.life.model.UserInfoVo
import com.melnetro.netmodule.net.model.ActivityCalendarData
import com.melnetro.netmodule.net.model.ActivityDetailVo
import com.melnetro.netmodule.net.model.ActivityListItemVo
import com.melnetro.netmodule.net.model.ActivityOrgVo
import com.melnetro.netmodule.net.model.ActivityVo
import com.melnetro.netmodule.net.model.AttentionOrgInfo
import com.melnetro.netmodule.net.model.BloggerAttentions
import com.melnetro.netmodule.net.model.BloggerDetail
import com.melnetro.netmodule.net.model.BrandInfo
import com.melnetro.netmodule.net.model.CircleAttentionOrgInfo
import com.melnetro.netmodule.net.model.CircleAttentions
import com.melnetro.netmodule.net.model.CircleDetail
import com.melnetro.netmodule.net.model.CircleItemData
import com.melnetro.netmodule.net.model.CircleNameVo
import com.melnetro.netmodule.net.model.ClubAttentionOrgInfo
import com.melnetro.netmodule.net.model.ClubAttentions
import com.melnetro.netmodule.net.model.ClubDetail
import com.melnetro.netmodule.net.model.ClubPhotoVO
import com.melnetro.netmodule.net.model.CommentVo
import com.melnetro.netmodule.net.model.FilterUserList
import com.melnetro.netmodule.net.model.HomeCircleDetail
import com.melnetro.netmodule.net.model.MatchLikeResult
import com.melnetro.netmodule.net.model.MatchUserInfo
import com.melnetro.netmodule.net.model.MediumVideoVo
import com.melnetro.netmodule.net.model.Params4ActivityCalendar
import com.melnetro.netmodule.net.model.Params4ActivityDetail
import com.melnetro.netmodule.net.model.Params4ActivityList
import com.melnetro.netmodule.net.model.Params4AddComment
import com.melnetro.netmodule.net.model.Params4Answer
import com.melnetro.netmodule.net.model.Params4ApplyJoinOrgan
import com.melnetro.netmodule.net.model.Params4BloggerDetail
import com.melnetro.netmodule.net.model.Params4BrandInfo
import com.melnetro.netmodule.net.model.Params4CircleDetail
import com.melnetro.netmodule.net.model.Params4CircleNameList
import com.melnetro.netmodule.net.model.Params4ClubDetail
import com.melnetro.netmodule.net.model.Params4Clubs
import com.melnetro.netmodule.net.model.Params4DeletePhotos
import com.melnetro.netmodule.net.model.Params4FocusBlogger
import com.melnetro.netmodule.net.model.Params4FocusCircle
import com.melnetro.netmodule.net.model.Params4FocusClub
import com.melnetro.netmodule.net.model.Params4GetAttendActivities
import com.melnetro.netmodule.net.model.Params4GetClubPhotos
import com.melnetro.netmodule.net.model.Params4GetCode
import com.melnetro.netmodule.net.model.Params4GetComments
import com.melnetro.netmodule.net.model.Params4GetStyleTags
import com.melnetro.netmodule.net.model.Params4GetTags
import com.melnetro.netmodule.net.model.Params4GetVideoInfo
import com.melnetro.netmodule.net.model.Params4GetVideos
import com.melnetro.netmodule.net.model.Params4HomeCircle
import com.melnetro.netmodule.net.model.Params4LikeList
import com.melnetro.netmodule.net.model.Params4MatchLike
import com.melnetro.netmodule.net.model.Params4MatchPage
import com.melnetro.netmodule.net.model.Params4OrgList
import com.melnetro.netmodule.net.model.Params4SignIn
import com.melnetro.netmodule.net.model.Params4SignInTelAuto
import com.melnetro.netmodule.net.model.Params4SignInWxAuto
import com.melnetro.netmodule.net.model.Params4UpdatePersonInfo
import com.melnetro.netmodule.net.model.Params4UserId
import com.melnetro.netmodule.net.model.ParamsWithId
import com.melnetro.netmodule.net.model.RequestData
import com.melnetro.netmodule.net.model.ResponseItemData
import com.melnetro.netmodule.net.model.UserLoginInfo
import com.melnetro.netmodule.net.model.VideoDetailVO
import com.melnetro.netmodule.net.model.ZgPageData

import com.google.gson.JsonElement as ApplyJoinResult
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Every path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path segment the base URL carries. Changing the base URL's path therefore has no
 * effect on these requests.
 */
interface TasteApi {
    @POST("/taste/circle/getLabelListByType")
    fun getLabelListByType(@Body req: RequestData<Params4GetStyleTags>): Call<ResponseItemData<List<LabelInfoVo>>>

    @POST("/taste/circle/getCircleLabelList")
    fun getCircleLabels(@Body req: RequestData<Params4GetTags>): Call<ResponseItemData<List<CircleTagsInfo>>>

    /**
     * A Call is single-use: once it has been executed or enqueued it cannot run again, so a retry
     * needs clone().
     */
    @POST("/taste/activity/getActivityDetail")
    fun getActivityDetail(@Body req: RequestData<Params4ActivityDetail>): Call<ResponseItemData<ActivityDetailVo>>

    /**
     * Params4UserId is the shared parameter for six per-user lookups: upcoming activities, photo
     * images, user details, match user info, blogger attentions and circle attentions.
     */
    @POST("/taste/activity/getOnComingActivityList")
    fun getOnComingActivities(@Body req: RequestData<Params4UserId>): Call<ResponseItemData<List<ActivityOrgVo>>>

    @POST("/taste/activity/getActivityList")
    fun getActivityList(@Body req: RequestData<Params4ActivityList>): Call<ResponseItemData<List<ActivityListItemVo>>>

    /**
     * Returns one ActivityCalendarData object rather than a list, unlike the two activity calls
     * above.
     */
    @POST("/taste/activity/getActivityCalendar")
    fun getActivityCalendar(@Body req: RequestData<Params4ActivityCalendar>): Call<ResponseItemData<ActivityCalendarData>>

    /**
     * ApplyJoinResult is an import alias for Gson's JsonElement. This payload, like those of
     * loginWithWx and registerOrLogin, therefore arrives as an untyped JSON tree that the caller
     * must read field by field.
     */
    @POST("/taste/activity/applyJoinOrgan")
    fun applyJoinOrgan(@Body req: RequestData<Params4ApplyJoinOrgan>): Call<ResponseItemData<ApplyJoinResult>>

    @POST("/taste/user/getPhotoImgs")
    fun getPhotoImgs(@Body req: RequestData<Params4UserId>): Call<ResponseItemData<List<String>>>

    /**
     * The payload is typed Any here, as in updateUserInfo and cancelUser, so the result has no
     * declared shape beyond the envelope.
     */
    @POST("/taste/user/delPhotoImgs")
    fun deletePhotos(@Body req: RequestData<Params4DeletePhotos>): Call<ResponseItemData<Any>>

    @POST("/taste/user/details")
    fun getUserDetails(@Body req: RequestData<Params4UserId>): Call<ResponseItemData<UserInfoVo>>

    /**
     * Each of the three sign-in routes takes its own parameter type. Only oneClickLogin declares a
     * typed UserLoginInfo payload; the other two yield JsonElement.
     */
    @POST("/taste/user/oneClickLogin")
    fun oneClickLogin(@Body req: RequestData<Params4SignInTelAuto>): Call<ResponseItemData<UserLoginInfo>>

    @POST("/taste/user/vxLogin")
    fun loginWithWx(@Body req: RequestData<Params4SignInWxAuto>): Call<ResponseItemData<ApplyJoinResult>>

    @POST("/taste/user/registerOrLogin")
    fun registerOrLogin(@Body req: RequestData<Params4SignIn>): Call<ResponseItemData<ApplyJoinResult>>

    @POST("/taste/user/updateUserInfo")
    fun updateUserInfo(@Body req: RequestData<Params4UpdatePersonInfo>): Call<ResponseItemData<Any>>

    /**
     * The payload is a plain String inside the envelope.
     */
    @POST("/taste/user/sendMsgCode")
    fun sendMsgCode(@Body req: RequestData<Params4GetCode>): Call<ResponseItemData<String>>

    @POST("/taste/user/bloggerDetails")
    fun getBloggerDetail(@Body req: RequestData<Params4BloggerDetail>): Call<ResponseItemData<BloggerDetail>>

    /**
     * Sends a ParamsWithId body; this is the only endpoint here that takes that parameter type.
     */
    @POST("/taste/user/cancellationUser")
    fun cancelUser(@Body req: RequestData<ParamsWithId>): Call<ResponseItemData<Any>>

    /**
     * matchUsers and getLikeMeList share the FilterUserList payload type, though their parameter
     * types differ.
     */
    @POST("/taste/back/lovers/match")
    fun matchUsers(@Body req: RequestData<Params4MatchPage>): Call<ResponseItemData<FilterUserList>>

    @POST("/taste/back/lovers/like")
    fun likeMatch(@Body req: RequestData<Params4MatchLike>): Call<ResponseItemData<MatchLikeResult>>

    @POST("/taste/back/lovers/likeMeList")
    fun getLikeMeList(@Body req: RequestData<Params4LikeList>): Call<ResponseItemData<FilterUserList>>

    @POST("/taste/back/lovers/getMatchUserInfo")
    fun getMatchUserInfo(@Body req: RequestData<Params4UserId>): Call<ResponseItemData<MatchUserInfo>>

    @POST("/taste/back/video/getVideoDetail")
    fun getVideoDetail(@Body req: RequestData<Params4GetVideoInfo>): Call<ResponseItemData<VideoDetailVO>>

    @POST("/taste/back/video/getVideoCommentList")
    fun getVideoComments(@Body req: RequestData<Params4GetComments>): Call<ResponseItemData<List<CommentVo>>>

    /**
     * Adding a comment returns a list of CommentVo, the same type that getVideoComments returns.
     */
    @POST("/taste/back/video/addVideoComment")
    fun addVideoComment(@Body req: RequestData<Params4AddComment>): Call<ResponseItemData<List<CommentVo>>>

    /**
     * The payload is a list of Any, so its elements have no declared type.
     */
    @POST("/taste/back/question/answerByQuestionId")
    fun answerByQuestion(@Body req: RequestData<Params4Answer>): Call<ResponseItemData<List<Any>>>

    @POST("/taste/back/news/getCalendarNewsList")
    fun getCalendarNews(@Body req: RequestData<Params4BrandInfo>): Call<ResponseItemData<List<BrandInfo>>>

    /**
     * All three attention toggles return a Boolean payload. They name their argument requestData
     * rather than req, which has no effect on the request sent.
     */
    @POST("/taste/back/attention/attentionBlogger")
    fun attentionBlogger(@Body requestData: RequestData<Params4FocusBlogger>): Call<ResponseItemData<Boolean>>

    @POST("/taste/back/attention/attentionCommunity")
    fun attentionClub(@Body requestData: RequestData<Params4FocusClub>): Call<ResponseItemData<Boolean>>

    @POST("/taste/back/attention/attentionCircle")
    fun attentionCircle(@Body requestData: RequestData<Params4FocusCircle>): Call<ResponseItemData<Boolean>>

    @POST("/taste/back/attention/getAttentionBlogger")
    fun getBloggerAttentions(@Body req: RequestData<Params4UserId>): Call<ResponseItemData<BloggerAttentions>>

    /**
     * The club attention list takes Params4Clubs, unlike the blogger and circle attention lists,
     * which take Params4UserId.
     */
    @POST("/taste/back/attention/getAttentionCommunity")
    fun getClubAttentions(@Body req: RequestData<Params4Clubs>): Call<ResponseItemData<ClubAttentions>>

    @POST("/taste/back/attention/getAttentionCircle")
    fun getCircleAttentions(@Body req: RequestData<Params4UserId>): Call<ResponseItemData<CircleAttentions>>

    /**
     * This is the only method with a default argument. Kotlin callers may omit req, and a fresh
     * RequestData wrapping a bare Any() is built on each call; Java callers must still pass it.
     */
    @POST("/taste/back/circle/getCircleCategoryList")
    fun circleCategories(@Body req: RequestData<Any> = RequestData<Any>(Any())): Call<ResponseItemData<CircleItemData>>

    @POST("/taste/back/community/getCommunityDetailById")
    fun getClubDetail(@Body req: RequestData<Params4ClubDetail>): Call<ResponseItemData<ClubDetail>>

    @POST("/taste/back/circle/getCircleDetailById")
    fun getCircleDetail(@Body req: RequestData<Params4CircleDetail>): Call<ResponseItemData<CircleDetail>>

    /**
     * Same path, parameter and payload as getCircleListByCategory. This one returns a Call, while
     * the other suspends.
     */
    @POST("/taste/back/circle/getCircleListByCategoryId")
    fun getCirclePage(@Body requestData: RequestData<Params4OrgList>): Call<ResponseItemData<ZgPageData<CircleAttentionOrgInfo>>>

    @POST("/taste/back/circle/getCircleCategoryDetail")
    fun getCircleCategoryDetail(@Body req: RequestData<Params4HomeCircle>): Call<ResponseItemData<HomeCircleDetail>>

    /**
     * From here on, methods suspend. Retrofit runs the request when the method is called and
     * returns the envelope, throwing on transport failure and, under its suspend support, on a
     * non-2xx status.
     */
    @POST("/taste/back/video/getVideoList")
    suspend fun getVideoList(@Body req: RequestData<Params4GetVideos>): ResponseItemData<List<MediumVideoVo>>

    @POST("/taste/back/community/communityMapDepot")
    suspend fun getClubPhotos(@Body req: RequestData<Params4GetClubPhotos>): ResponseItemData<List<ClubPhotoVO>>

    /**
     * The club, circle and blogger listings all take Params4OrgList and each return a ZgPageData
     * page of their own item type.
     */
    @POST("/taste/back/community/getCommunityListByCategoryId")
    suspend fun getClubList(@Body requestData: RequestData<Params4OrgList>): ResponseItemData<ZgPageData<ClubAttentionOrgInfo>>

    @POST("/taste/back/circle/getSecondaryCircleListByCategoryId")
    suspend fun getSecondaryCircleList(@Body requestData: RequestData<Params4CircleNameList>): ResponseItemData<List<CircleNameVo>>

    @POST("/taste/back/circle/getCircleListByCategoryId")
    suspend fun getCircleListByCategory(@Body requestData: RequestData<Params4OrgList>): ResponseItemData<ZgPageData<CircleAttentionOrgInfo>>

    @POST("/taste/back/blogger/getBloggerListByCategoryId")
    suspend fun getBloggerList(@Body requestData: RequestData<Params4OrgList>): ResponseItemData<ZgPageData<AttentionOrgInfo>>

    @POST("/taste/back/community/communityMapDepot")
    suspend fun getAttendActivities(@Body req: RequestData<Params4GetAttendActivities>): ResponseItemData<ZgPageData<ActivityVo>>
}
