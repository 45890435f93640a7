package unnamed

/** A debug line in the app's log. */
fun logD(msg: String) = Logger.debug(msg)
