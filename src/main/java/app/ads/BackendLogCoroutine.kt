package app.ads

import com.torberix.qib.MainActivity

/**
 * Passes tag and message unchanged to apiService.sendLog.
 */
internal suspend fun MainActivity.backendLogCoroutine(tag: String, logMessage: String) {
    apiService.sendLog(tag, logMessage)
}
