/*
 * Registers this app instance for an e-mail address and then updates the UI. It reads the
 * appInstanceId from the account store and posts it as a JSON body to the app/v1/register path. It
 * then reads the boolean mailSent from the reply. The network call blocks, so callers must run
 * this off the main thread. Each outcome is posted to Dispatchers.Main through the fragment's
 * lifecycleScope: success navigates to the e-mail confirmation screen, and failure shows a
 * snackbar.
 */
package app.map

import com.fasterxml.jackson.databind.node.ObjectNode
import com.google.android.material.snackbar.Snackbar
import com.torberix.qib.App
import com.torberix.qib.R
import com.torberix.qib.fragment.UserFragment
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

fun registerAccount(fragment: UserFragment, email: String) {
    val module = fragment.apiService
    val appInstanceId = module.accountStore.getUser()?.appInstanceId
    val mailSentSuccessfully: Boolean
    // With no stored user or no appInstanceId, no request is sent and the failure snackbar is
    // shown.
    if (appInstanceId == null) {
        Timber.e("register ERROR. No appInstanceId found.")
        mailSentSuccessfully = false
    } else {
        // Post the registration; the server answers whether a confirmation mail was sent
        val objectNode = module.jsonMapper.createObjectNode()
        objectNode.put("packageName", module.packageName)
        objectNode.put("appInstanceId", appInstanceId)
        objectNode.put("email", email)
        // Sends the language code of the first default locale; the !! assumes that list has at
        // least one entry.
        objectNode.put("language", LocaleListCompat.getDefault().get(0)!!.language)
        val urlBuilder = module.createRequestBuilder()
        urlBuilder.addPathSegments("app/v1/register")
        val url = urlBuilder.build()
        val requestBody = objectNode.toPrettyString().toRequestBody(App.jsonMediaType)
        val request = Request.Builder().url(url).post(requestBody).build()
        // Any exception yields false instead of propagating. This covers a network failure, an
        // unparsable body, or a reply that is not a JSON object and so fails the ObjectNode cast.
        mailSentSuccessfully = try {
            val responseText = module.httpClient.newCall(request).execute().body?.string()
            val response = module.jsonMapper.readTree(responseText) as ObjectNode
            Timber.i("register OK. response: ${response.toPrettyString()}")
            // A reply without a mailSent field counts as a failure, the same as mailSent being
            // false.
            if (response.get("mailSent") != null) {
                response.get("mailSent").asBoolean()
            } else {
                Timber.e("register ERROR. property mailSent missing.")
                false
            }
        } catch (ex: Exception) {
            Timber.e("register ERROR. message: ${ex.message}")
            false
        }
    }
    if (mailSentSuccessfully) {
        Timber.i("Mail was sent")
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            NavHostFragment.findNavController(fragment)
                .navigate(R.id.emailConfirmFragment, null, null)
        }
    } else {
        fragment.lifecycleScope.launch(Dispatchers.Main) {
        Snackbar.make(
            fragment.binding!!.root,
            fragment.resources.getString(R.string.error_email_not_sent),
            Snackbar.LENGTH_LONG
        )
            .show()
        }
    }
}
