/*
 * Reports this install to the server with a blocking POST to app/v1/ping, then acts on the reply.
 * run() builds a JSON body from the advertising ID, the stored account's IDs, the locale language
 * and the device model. It sends the body and passes the parsed reply to parseEntitlement. Only
 * when the reply parses and the status is successful does it launch an IO coroutine. That
 * coroutine stores a User row, shows news snackbars and then syncs billing transactions. Both the
 * advertising ID lookup and the HTTP call block, so run() has to be called off the main thread.
 */
package app.ads

import android.content.pm.PackageInfo
import android.os.Build
import android.widget.LinearLayout
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.lifecycleScope
import app.model.User
import com.fasterxml.jackson.databind.node.ObjectNode
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.material.snackbar.Snackbar
import com.torberix.qib.App
import com.torberix.qib.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import timber.log.Timber

class PingTask(val activity: MainActivity) {

    fun run() {
            // Stays null if the lookup fails, and is then sent as a JSON null.
            var advertisingId: String? = null
            try {
                val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(activity)
                advertisingId = advertisingIdInfo.id
                Timber.i("advertisingId: $advertisingId")
            }
            catch (avidEx: Exception) {
                Timber.e("ERROR: get advertising id failed")
            }

            val mddocModule = activity.apiService
            // With no stored account, appInstanceId, newsId and feedbackId all go out as JSON
            // null.
            val account = mddocModule.accountStore.getUser()
            val appInstanceId = account?.appInstanceId

            // url
            val oneUrl = mddocModule.createRequestBuilder()
            oneUrl.addPathSegments("app/v1/ping")
            val pingUrl = oneUrl.build()

            // request body
            val pingRequest = mddocModule.jsonMapper.createObjectNode()
            pingRequest.put("packageName",      mddocModule.packageName)
            pingRequest.put("appInstanceId",    appInstanceId)
            pingRequest.put("advertisingId",    advertisingId)
            // Only the language part of the first preferred locale is sent, for example "de" for
            // de-DE.
            pingRequest.put("language",         LocaleListCompat.getDefault().get(0)!!.language)
            pingRequest.put("newsId",           account?.newsId)
            pingRequest.put("model",            android.os.Build.MODEL)
            pingRequest.put("feedbackId",       account?.feedbackId)

            Timber.i("ping request: ${pingRequest.toPrettyString()}")

            // request
            val requestBody = pingRequest.toPrettyString()
                .toRequestBody(App.jsonMediaType)
            val request = Request.Builder()
                .url(pingUrl)
                .method("POST", requestBody)
                .build()

            var pingResponse: ObjectNode? = null
            try {
        
                // response
                val response = mddocModule.httpClient.newCall(request).execute()
                val responseString = response.body?.string()
                // A reply that is not a JSON object fails this cast and is handled by the catch in
                // the same way as a network error.
                pingResponse = mddocModule.jsonMapper.readTree(responseString) as ObjectNode

                Timber.i("ping OK. response: ${pingResponse.toPrettyString()}")
                
                mddocModule.parseEntitlement(pingResponse)
                // An error status ends here, so its body is not read as a user.
                if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
            }
            catch (ex: Exception) {
                Timber.e("ping ERROR. message: ${ex.message}")
                // Clearing the result drops any body that was parsed before a later step threw, so
                // nothing below runs after a failed ping.
                pingResponse = null
            }

            val response = pingResponse
            if (response != null) {
                
                // The database and package lookups run on the IO dispatcher in the activity's
                // lifecycle scope, which cancels the work when the activity is destroyed.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    val appInstanceId = response.get("appInstanceId").asText()
                    val emailNode = response.get("email")
                    // A JSON null email is stored as a Kotlin null, because asText on a null node
                    // would give the text "null".
                    val email = if (emailNode.isNull) null else emailNode.asText()
                    // feedbackId and newsId come from the locally stored account, while
                    // appInstanceId and email come from the server reply.
                    activity.userDao.insert(
                        User(
                            feedbackId = account?.feedbackId, newsId = account?.newsId,
                            appInstanceId = appInstanceId,
                            email = email
                        ))
                    
                    val newsList = if (response.get("newsList") != null) response.get("newsList") else null
                    
                    if (newsList != null) {
                        // installed version
                        val pm = activity.packageManager
                        val packageName = activity.packageName
                        val flags = 0
                        val packageInfo: PackageInfo = pm.getPackageInfo(packageName, flags)
                        val packageVersion = packageInfo.versionName
                        // longVersionCode exists from API 28, and older devices fall back to the
                        // int versionCode.
                        val packageVersionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode else packageInfo.versionCode.toLong()
                        
                        val user = activity.userDao.getUser()
                        
                        // This gives text such as "42 (1.3.0)", and a news entry's version counts
                        // as current only if it matches this text exactly.
                        val installedVersion = "$packageVersionCode ($packageVersion)"
                        
                        for (news in newsList) {
                            val newsVersion = news.get("version").asText()
                            val newsKey = news.get("key").asText()
                            val newsId = news.get("id").asLong()
                            val messageKey = news.get("messageKey").asText()
                            
                            // A version notice is shown only when the server's version differs
                            // from the installed one, and a message with any other key is always
                            // shown.
                            if ("version" == newsKey) {
                                Timber.i("\n\n\nkey: ${newsVersion},\n\n\n")
                                if (newsVersion != null && newsVersion != installedVersion) {
                                    
                                    Timber.i("\n\n\ninstalled: $installedVersion, version: $newsVersion,\n\n\n")
                                    
                                    val coordinatorLayout = activity.binding!!.root as LinearLayout
                                    // messageKey itself is the snackbar text, and the snackbar
                                    // stays on screen until the user acts on it.
                                    val snackbar = Snackbar.make(coordinatorLayout, messageKey, Snackbar.LENGTH_INDEFINITE)
                                    val clickListenerOK = EntryUpdateClickListener(activity, user, newsId, 0)
                                    snackbar.setAction(android.R.string.ok, clickListenerOK)
                                    snackbar.show()
                                }
                            }
                            else {
                                Timber.i("\n\n\nmessageKey: ${messageKey}\n\n\n")
                                val coordinatorLayout = activity.binding!!.root as LinearLayout
                                val snackbar = Snackbar.make(coordinatorLayout, messageKey, Snackbar.LENGTH_INDEFINITE)
                                val clickListenerOK = EntryUpdateClickListener(activity, user, newsId, 1)
                                snackbar.setAction(android.R.string.ok, clickListenerOK)
                                snackbar.show()
                            }
                        }
                    }
                    
                    // This runs only after a successful ping, once the news entries have been
                    // handled.
                    activity.billingViewModel.syncTransactions()
                }
            }
    }
}
