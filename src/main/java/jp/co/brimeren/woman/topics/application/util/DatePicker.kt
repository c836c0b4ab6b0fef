/*
 * Reads the picker's date as a Joda LocalDate. The picker's month starts at 0, so May (4) becomes
 * 5.
 */
package jp.co.brimeren.woman.topics.application.util

import android.widget.DatePicker
import org.joda.time.LocalDate

fun DatePicker.asLocalDate() =
    LocalDate(year, month + 1, dayOfMonth)
