package unnamed

/** Addresses of the app's web pages (shown in the in-app web view). */
object WebUrls {
    private const val HOST = "https://web.app.example/mobile"

    /** The same builders as an instance, for callers that reach them through `instance`. */
    val instance get() = this

    /** Host of the fixed images some pages show; the system property image.host points it elsewhere. */
    val imageHost: String get() = System.getProperty("image.host", "http://203.0.113.10")

    val userAgreement: String get() = "$HOST/userAgreement"

    fun url(): String = "$HOST/club/list"

    fun webPageUrl(): String = "$HOST/hotTopic"

    fun pageUrl(): String = "$HOST/activity/list"

    fun activityUrl(id: Any): String = "$HOST/activity/detail?id=$id"

    fun signUpRecommendUrl(): String = "$HOST/activity/recommend"

    fun newsDetail(id: Any): String = "$HOST/news/detail?id=$id"

    fun newsUrl(newsId: Any): String = "$HOST/news/detail?id=$newsId"

    fun knowledgeUrl(elementId: Any, categoryId: Any, knowledgeId: Any): String =
        "$HOST/knowledge?elementId=$elementId&categoryId=$categoryId&knowledgeId=$knowledgeId"

    fun historyPageUrl(): String = "$HOST/history"

    fun topicList(): String = "$HOST/topic/list"

    fun topicDetail(focusId: Any): String = "$HOST/topic/detail?id=$focusId"

    fun circleDetailUrl(id: Any): String = "$HOST/circle/detail?id=$id"

    fun circleListUrl(index: Int, type: Int): String = "$HOST/circle/list?index=$index&type=$type"

    fun rankList(rankType: Int, focusType: Any): String = "$HOST/rank/list?rankType=$rankType&focusType=$focusType"

    fun boardDetail(id: Any): String = "$HOST/rank/board?id=$id"

    fun secondEntryUrl(): String = "$HOST/entry/2"

    fun thirdEntryUrl(): String = "$HOST/entry/3"

    fun fourthEntryUrl(): String = "$HOST/entry/4"

    fun fifthEntryUrl(): String = "$HOST/entry/5"
}
