/*
 * Date helpers converting epoch milliseconds to and from fixed SimpleDateFormat patterns in the
 * default locale. Formatters return an empty string and the parser returns 0 on null or bad input
 * instead of throwing. daysBetween reuses formatSlashDate to drop the time of day before counting
 * whole calendar days between two instants.
 */
package app.dialogs

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun formatFullDate(
    timestamp: Long? = null,
): String {
    return try {
        @SuppressLint("SimpleDateFormat") val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        // A null timestamp makes the !! throw, which the catch turns into an empty string.
        sdf.format(Date(timestamp!!))
    }catch (e: Exception){
        e.printStackTrace()
        ""
    }
}

fun formatDayOfMonth(
    timestamp: Long? = null,
): String {
    return try {
        @SuppressLint("SimpleDateFormat") val sdf = SimpleDateFormat("dd", Locale.getDefault())
        // Null passes straight to format, which throws, so null also ends in an empty string.
        sdf.format(timestamp?.let { Date(it) })
    }catch (e: Exception){
        e.printStackTrace()
        ""
    }
}

fun formatMonthName( timestamp: Long? = null ): String{
    return try {
        @SuppressLint("SimpleDateFormat") val sdf = SimpleDateFormat("MMM", Locale.getDefault())
        sdf.format(timestamp?.let { Date(it) })
    }catch (e: Exception){
        e.printStackTrace()
        ""
    }
}

fun formatMonthNumber( timestamp: Long? = null ): String{
    return try {
        @SuppressLint("SimpleDateFormat") val sdf = SimpleDateFormat("MM", Locale.getDefault())
        sdf.format(timestamp?.let { Date(it) })
    }catch (e: Exception){
        e.printStackTrace()
        ""
    }
}

/**
 * The result is midnight in the device time zone; null or unparseable input returns 0, the same
 * value as the epoch itself.
 */
fun parseDateToMillis(dateString: String?): Long {
    @SuppressLint("SimpleDateFormat") val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
    var date: Date? = null
    var millis = 0L
    try {
        date = sdf.parse(dateString!!)
        millis = date!!.time
    } catch (ignored: Exception) {
    }
    return millis
}

fun formatSlashDate(
    timestamp: Long? = null
): String {
    return try {
        @SuppressLint("SimpleDateFormat") val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        sdf.format(Date(timestamp!!))
    }catch (e: Exception){
        e.printStackTrace()
        ""
    }
}

fun daysBetween(start: Long, end: Long): Int {
    return try {
        // Formatting to dd/MM/yyyy and parsing back truncates both instants to local midnight, so
        // 23:00 on one day to 01:00 the next counts as 1; an end before the start gives a negative
        // count, and any failure gives 0.
        val sdf = SimpleDateFormat(/*pattern = */"dd/MM/yyyy", Locale.ENGLISH)
        val startDate: Date? = sdf.parse(formatSlashDate(start))
        val endDate: Date? = sdf.parse(formatSlashDate(end))
        var different = (endDate?.time ?: 0L) - (startDate?.time ?: 0L)

        val secondsInMilli: Long = 1000
        val minutesInMilli = secondsInMilli * 60
        val hoursInMilli = minutesInMilli * 60
        val daysInMilli = hoursInMilli * 24
        // Rounded: a day on which the clocks change is 23 or 25 hours long.
        val elapsedDays = Math.round(different.toDouble() / daysInMilli)
        different %= daysInMilli
        elapsedDays.toInt()
    }catch (e: Exception){
        0
    }
}
