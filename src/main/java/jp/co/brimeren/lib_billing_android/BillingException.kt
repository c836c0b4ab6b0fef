package jp.co.brimeren.lib_billing_android

/**
 * Billing 関連で投げられる例外
 * <br>
 * [errorCode] エラーコード (BillingClient のレスポンスコード)
 */
class BillingException(val errorCode: Int) : RuntimeException("error code is $errorCode")
