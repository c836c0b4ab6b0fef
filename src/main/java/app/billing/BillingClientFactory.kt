/*
 * Builds a BillingManager for an Activity through its builder, setting no options before build.
 */
package app.billing

import android.app.Activity
import jp.co.brimeren.lib_billing_android.BillingManager

class BillingClientFactory {

    fun createBillingClient(activity: Activity): BillingManager {
        return BillingManager.BillingManagerBuilder(activity)
                .build()
    }
}
