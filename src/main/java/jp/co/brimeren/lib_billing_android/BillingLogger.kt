package jp.co.brimeren.lib_billing_android

// ログは何も出力しない
fun logError(tag: String, msg: Throwable) {
}

// ログは何も出力しない
fun logDebug(tag: String, msg: String) {
}
