package jp.co.brimeren.lib_billing_android

import com.android.billingclient.api.BillingClientStateListener
import io.reactivex.CompletableEmitter

/**
 * [BillingClient]の接続時に呼ばれるリスナー
 */
internal class ConnectionStateListener(private val emitter: CompletableEmitter) : BillingClientStateListener {

    override fun onBillingSetupFinished(responseCode: Int) {

        if (responseCode == 0) {
            emitter.onComplete()
        } else {
            emitter.a(BillingException(responseCode))
        }
    }

    /**
     * Only logged and the emitter is not signalled; BillingManager checks isReady again on each
     * later request.
     */
    override fun onBillingServiceDisconnected() {
        logDebug(BillingClientAdapter.tag, "billing service disconnected")
    }
}
