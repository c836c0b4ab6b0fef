/*
 * Formats the date using a pattern read from the given string resource.
 */
package jp.co.brimeren.woman.topics.application.util

import android.widget.TextView
import androidx.annotation.StringRes
import org.joda.time.LocalDate

fun TextView.setDateText(date: LocalDate, @StringRes stringResId: Int) {
  text = date.toString(context.getString(stringResId))
}
