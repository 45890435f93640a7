/*
 * Formats epoch milliseconds as date or date-and-time text in the default time zone, building a
 * new SimpleDateFormat on each call.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun formatDate(millis: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(millis))

fun formatDateTime(millis: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(millis))
