/*
 * Reports whether the active network is connected; with no active network the safe call gives
 * null, which counts as false.
 */
package app.api

import android.net.ConnectivityManager

class NetworkChecker(private val connectivityManager: ConnectivityManager) {

    fun isConnected(): Boolean = connectivityManager.activeNetworkInfo?.isConnected == true
}
