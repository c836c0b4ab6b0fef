/*
 * Bridges a date picker dialog to an Rx SingleEmitter: when the user sets a date, the picker's
 * current date is emitted as a LocalDate.
 */
package jp.co.brimeren.woman.topics.application.util

import android.app.DatePickerDialog
import android.widget.DatePicker
import io.reactivex.SingleEmitter
import org.joda.time.LocalDate

internal class DateSetEmitterListener(private val emitter: SingleEmitter<LocalDate>) : DatePickerDialog.OnDateSetListener {
  override fun onDateSet(picker: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
    // Uses the picker's current date rather than the callback arguments.
    emitter.onSuccess(picker.asLocalDate())
  }
}
