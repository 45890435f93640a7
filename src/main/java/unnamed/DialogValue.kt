package unnamed

/** The value picked in an info-modify dialog, sent on confirm in its text form. */
sealed class DialogValue {
    abstract fun asString(): String

    class StringValue(val value: String) : DialogValue() {
        override fun asString() = value
    }

    class IntValue(val value: Int) : DialogValue() {
        override fun asString() = value.toString()
    }

    /** Province, city and district, sent as "p,c,d". */
    class CityValue(val p: String, val c: String, val d: String) : DialogValue() {
        override fun asString() = "$p,$c,$d"
    }
}
