package lib.date.time

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

private const val DEFAULT_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"

/**
 * A moment in time as seen in one time zone and locale; [month] counts from 1.
 */
class DateTime(
    val date: Date = Date(),
    val timeZone: TimeZone = TimeZone.getDefault(),
    val locale: Locale = Locale.getDefault()
) {
    private val calendar: Calendar
        get() = Calendar.getInstance(timeZone, locale).apply { time = date }

    val year: Int get() = calendar.get(Calendar.YEAR)

    val month: Int get() = calendar.get(Calendar.MONTH) + 1

    val dayOfMonth: Int get() = calendar.get(Calendar.DAY_OF_MONTH)

    fun format(pattern: String = DEFAULT_PATTERN): String =
        SimpleDateFormat(pattern, Locale.US).also { it.timeZone = timeZone }.format(date)
}

/**
 * Reads text written by [DateTime.format]; text of another form gives null.
 */
fun parse(text: String, pattern: String = DEFAULT_PATTERN): DateTime? =
    try {
        DateTime(SimpleDateFormat(pattern, Locale.US).parse(text))
    } catch (e: ParseException) {
        null
    }
