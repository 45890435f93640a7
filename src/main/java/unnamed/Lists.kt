package unnamed

object ListJoiner {
    /** Style labels are stored comma-separated. */
    fun join(list: List<String>): String = list.joinToString(",")
}

object Lists {
    fun mutableList(): MutableList<Any> = mutableListOf()
}
