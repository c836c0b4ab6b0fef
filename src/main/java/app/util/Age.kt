/*
 * Gives the completed years between this date and now by comparing yyyyMMdd numbers.
 */
package app.util

import java.text.SimpleDateFormat
import java.util.Date

/**
 * @return 年齢(計算上)
 */
fun Date.toAge(): Int {
    val formatter = SimpleDateFormat("yyyyMMdd")
    val today = formatter.format(Date()).toInt()
    val birthDay = formatter.format(this).toInt()

    // Month and day sit in the low four digits, so a birthday not yet reached this year leaves
    // that year uncounted.
    val age = (today - birthDay) / 10000

    return age
}
