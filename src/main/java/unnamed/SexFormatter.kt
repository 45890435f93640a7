package unnamed

/** The user's sex as the server stores it (1 男, 2 女, anything else unknown) and as the pages show it. */
object SexFormatter {
    fun format(sex: Int): String = when (sex) {
        1 -> "男"
        2 -> "女"
        else -> ""
    }

    fun toSex(text: String): Int = when (text) {
        "男" -> 1
        "女" -> 2
        else -> 0
    }
}
