package unnamed

/** Routes the app configures once: the messages page inside the home graph. */
object ConfigHolder {
    private const val CHAT_ROUTE = "home/chats"

    /** Route of the messages page, as the home graph registers it. */
    fun chatRoute(): String = CHAT_ROUTE

    /** Where the messages icon leads: the same page. */
    fun msgRoute(): String = CHAT_ROUTE
}
