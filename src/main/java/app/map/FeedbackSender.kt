/*
 * Posts one feedback form as JSON to the API's app/v1/give-feedback path and shows the outcome in
 * a Snackbar. invoke is expected on a background dispatcher: it builds the body from the stored
 * user's appInstanceId, the package name, the form values and the device language, then runs a
 * blocking OkHttp call. A missing id, a network error or an unreadable reply all reduce to false.
 * sendResult then switches to the main thread to show the success or failure message, so each call
 * ends with exactly one Snackbar.
 */
package app.map

import androidx.core.os.LocaleListCompat
import androidx.lifecycle.lifecycleScope
import com.fasterxml.jackson.databind.node.ObjectNode
import com.google.android.material.snackbar.Snackbar
import com.torberix.qib.App
import com.torberix.qib.R
import com.torberix.qib.fragment.FeedbackFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Request
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

/**
 * One instance per submission; the fields hold the form values after FeedbackClickListener's
 * checks.
 */
class FeedbackSender(private val fragment: FeedbackFragment,
                     private val email: String,
                     private val userOpinion: String,
                     private val rating: Float) {

    suspend operator fun invoke() {
        val apiService = fragment.apiService
        // toInt truncates, so a half-star rating of 3.5 is sent as 3.
        val rate = rating.toInt()
        val user = apiService.accountStore.getUser()
        val appInstanceId = user?.appInstanceId
        // Without an appInstanceId no request is built or sent, and the user just sees the failure
        // message.
        val success = if (appInstanceId == null) {
            Timber.e(
                "MddocModule.giveFeedback ---> giveFeedback ERROR. No appInstanceId found."
            )
            false
        } else {
            val requestJson = apiService.jsonMapper.createObjectNode()
            requestJson.put(
                "packageName",
                apiService.packageName
            )
            requestJson.put("appInstanceId", appInstanceId)
            requestJson.put("email", email)
            requestJson.put("userOpinion", userOpinion)
            requestJson.put("rate", rate)
            // Only the language code of the first default locale is sent; the assertion throws if
            // that list is empty, before the try block.
            val language = LocaleListCompat.getDefault()
                .get(0)!!.language
            requestJson.put("language", language)
            Timber.i("MddocModule.giveFeedback ---> giveFeedback request: " + requestJson.toPrettyString())
            val urlBuilder = apiService.createRequestBuilder()
            urlBuilder.addPathSegments("app/v1/give-feedback")
            val url = urlBuilder.build()
            // The body is the same pretty-printed text that was logged above.
            val requestText = requestJson.toPrettyString()
            // Request body: the media type's charset, or UTF-8 with the charset appended to the type
            var contentType = App.jsonMediaType
            var charset = Charsets.UTF_8
            // With a null media type the text stays UTF-8 and the body goes out with no content
            // type.
            if (contentType != null) {
                val resolvedCharset = contentType.charset(null)
                if (resolvedCharset == null) {
                    contentType = "$contentType; charset=utf-8".toMediaType()
                } else {
                    charset = resolvedCharset
                }
            }
            val bytes = requestText.toByteArray(charset)
            val byteCount = bytes.size
            // The whole array is used: offset 0 and byteCount bytes.
            val requestBody = bytes.toRequestBody(contentType, 0, byteCount)
            val requestBuilder = Request.Builder()
            requestBuilder.url(url)
            requestBuilder.post(requestBody)
            val request = requestBuilder.build()
            try {
                val call = apiService.httpClient.newCall(request)
                // execute blocks the current thread until the reply arrives; the HTTP status is
                // not checked, so only the parsed body decides the result.
                val responseBody = call.execute().body
                val responseText = responseBody?.string()
                // A reply that is not a JSON object fails the cast and ends in the catch block as
                // a failure.
                val response = apiService.jsonMapper.readTree(responseText) as ObjectNode
                Timber.i(
                    "MddocModule.giveFeedback ---> giveFeedback OK. response: " + response.toPrettyString()
                )
                // A reply without a success field throws on the assertion and is also reported as
                // failure.
                response.get("success")!!.asBoolean()
            } catch (exception: Exception) {
                exception.printStackTrace()
                Timber.e(
                    "MddocModule.giveFeedback ---> giveFeedback ERROR. Send failed " + Unit + ", " +
                            exception.message + ", " + exception
                )
                exception.printStackTrace()
                false
            }
        }
        // Reached on every path, including both failure cases, so the user always gets feedback.
        sendResult(fragment, success)
    }

    /**
     * Posts to the main dispatcher because invoke runs on IO; the fragment's binding must still
     * exist when that coroutine runs.
     */
    private fun sendResult(fragment: FeedbackFragment, result: Boolean) {
        fragment.lifecycleScope.launch(Dispatchers.Main) {
        val binding = fragment.binding!!
        if (result) {
            Snackbar.make(binding.root,
                fragment.requireContext().getString(R.string.feedback_was_successfully_sent), Snackbar.LENGTH_LONG).show()
        } else {
            Snackbar.make(binding.root,
                fragment.requireContext().getString(R.string.error_email_not_sent), Snackbar.LENGTH_LONG).show()
        }
        }
    }
}
