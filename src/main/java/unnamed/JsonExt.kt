package unnamed

import com.google.gson.Gson
import com.google.gson.JsonElement

/** The value as a Gson tree; toString() gives its JSON text. */
fun Any?.toJson(): JsonElement = Gson().toJsonTree(this)
