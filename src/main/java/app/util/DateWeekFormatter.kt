package app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The day of the week of a date, as its short English name ("Mon" ... "Sun").
 */
object DateWeekFormatter {
    fun format(date: Date): String = SimpleDateFormat("EEE", Locale.US).format(date)
}
