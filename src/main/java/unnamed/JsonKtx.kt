package unnamed

import com.google.gson.Gson
import com.google.gson.JsonElement

/** The value as a JSON tree; its toString() is the JSON text. */
fun Any?.toJson(): JsonElement = Gson().toJsonTree(this)
