/*
 * Turns a billing error code into a localized message by picking a string resource and resolving
 * it through the given context.
 */
package jp.co.brimeren.woman.topics.application.util

import android.content.Context
import jp.co.brimeren.lib_billing_android.BillingException
import jp.co.brimeren.woman.topics.R

fun BillingException.translateMessage(context: Context): String {
  // Codes that are not listed, 6 among them and any negative value, fall to the generic message.
  val messageId = when (errorCode) {
    0 -> R.string.billing_ok
    1 -> R.string.billing_error_user_canceled
    2 -> R.string.billing_error_service_unavailable
    3 -> R.string.billing_error_billing_unavailable
    4 -> R.string.billing_error_item_unavailable
    5 -> R.string.billing_error_developer_error
    7 -> R.string.billing_error_item_already_owned
    8 -> R.string.billing_error_item_not_owned
    else -> R.string.billing_error_generic
  }
  return context.getString(messageId)
}
