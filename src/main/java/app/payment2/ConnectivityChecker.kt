/*
 * Treats the device as online only when an active network exists and has Wi-Fi or cellular
 * transport.
 */
package app.payment2

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Проверяет доступность сети.
 */
internal class ConnectivityChecker(private val application: Application) {
    fun isOnline(): Boolean {
        val connectivityManager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A missing active network or capabilities object gives false; only the transport is
        // checked, not whether the network reaches the internet.
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false

        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    }
}
