/*
 * Converts Joda LocalDate values to and from ISO yyyy-MM-dd text, so 2020-03-05 round-trips
 * unchanged.
 */
package app.profile.converter

import org.joda.time.LocalDate

class DateConverter {
    companion object {
        /**
         * Text not matching the pattern throws IllegalArgumentException.
         */
        @JvmStatic
        fun toDate(serialized: String): LocalDate =
                LocalDate.parse(serialized, org.joda.time.format.ISODateTimeFormat.date())

        @JvmStatic
        fun fromDate(date: LocalDate): String =
                date.toString(org.joda.time.format.ISODateTimeFormat.date())
    }
}
