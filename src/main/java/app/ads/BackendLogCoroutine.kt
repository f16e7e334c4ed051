package app.ads

import com.torberix.qib.MainActivity

/**
 * Passes tag and message unchanged to mddocModule.sendLog.
 */
internal suspend fun MainActivity.backendLogCoroutine(tag: String, logMessage: String) {
    mddocModule.sendLog(tag, logMessage)
}
