package unnamed

/**
 * The app's feature switch: gates optional UI (share icons, the hot-city header), extra logging,
 * push start-up and click-through. One switch, on in this build.
 */
object ConditionChecker {
    private const val ENABLED = true

    val instance get() = this

    val checker get() = this

    fun check(): Boolean = ENABLED

    fun isEnabled(): Boolean = ENABLED

    fun isSatisfied(): Boolean = ENABLED

    fun checkClickCondition(): Boolean = ENABLED

    fun shareEnabled(): Boolean = ENABLED
}
