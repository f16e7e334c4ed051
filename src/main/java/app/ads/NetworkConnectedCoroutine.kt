/*
 * Sends a fixed "Network Connected." log line under the MainActivity tag through apiService.
 */
package app.ads

import com.torberix.qib.MainActivity

internal suspend fun MainActivity.networkConnectedCoroutine() {
    apiService.sendLog("MainActivity", "Network Connected.")
}
