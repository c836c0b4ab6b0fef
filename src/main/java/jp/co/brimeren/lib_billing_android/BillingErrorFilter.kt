/*
 * Lets onErrorComplete swallow only BillingException errors, while other throwables propagate.
 */
package jp.co.brimeren.lib_billing_android

import io.reactivex.functions.Predicate

internal object BillingErrorFilter : Predicate<Throwable> {
    override fun test(t: Throwable): Boolean = t is BillingException
}
