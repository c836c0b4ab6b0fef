/*
 * Shows a date picker dialog and delivers the chosen date through a Single. The dialog starts at
 * the given date and is limited to the profile timestamp range.
 */
package jp.co.brimeren.woman.topics.application.util

import android.app.DatePickerDialog
import android.content.Context
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import jp.co.brimeren.woman.topics.application.Constants
import org.joda.time.LocalDate

fun Context.chooseDateSingle(date: LocalDate): Single<LocalDate> {
  return Single.create(SingleOnSubscribe<LocalDate> {
    val dialog = DatePickerDialog(
        this@chooseDateSingle,
        DateSetEmitterListener(it),
        date.year,
        date.monthOfYear - 1,
        date.dayOfMonth
    )
    dialog.datePicker.minDate = Constants.Profiles.TIMESTAMP_MIN
    dialog.datePicker.maxDate = Constants.Profiles.TIMESTAMP_MAX
    // Dismissing without choosing a date emits the starting date. If onDateSet has already
    // emitted, the emitter ignores this second success.
    dialog.setOnDismissListener { t -> it.onSuccess(date) }
    dialog.show()
  }).subscribeOn(AndroidSchedulers.mainThread())
}
