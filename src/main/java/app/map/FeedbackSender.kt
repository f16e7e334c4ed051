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
 * Posts feedback to app/v1/give-feedback and reports success or failure in a snackbar.
 */
class FeedbackSender(private val fragment: FeedbackFragment,
                     private val form: String,
                     private val userOpinion: String,
                     private val rating: Float) {

    suspend operator fun invoke() {
        val mddocModule = fragment.apiService
        val email = form
        val opinion = userOpinion
        // The rating is truncated, so 3.5 stars is sent as 3.
        val rate = rating.toInt()
        val act = mddocModule.accountStore.getUser()
        val ref = act?.appInstanceId
        // Without a stored appInstanceId, no request is made and the failure message is shown.
        val success = if (ref == null) {
            Timber.e(
                "MddocModule.giveFeedback ---> giveFeedback ERROR. No appInstanceId found."
            )
            false
        } else {
            val act2 = mddocModule.jsonMapper.createObjectNode()
            act2.put(
                "packageName",
                mddocModule.packageName
            )
            act2.put("appInstanceId", ref)
            act2.put("email", email)
            act2.put("userOpinion", opinion)
            act2.put("rate", rate)
            val proc = LocaleListCompat.getDefault()
                .get(0)!!.language
            act2.put("language", proc)
            Timber.i("MddocModule.giveFeedback ---> giveFeedback request: " + act2.toPrettyString())
            val urlBuilder = mddocModule.createRequestBuilder()
            urlBuilder.addPathSegments("app/v1/give-feedback")
            val url = urlBuilder.build()
            val body1 = act2.toPrettyString()
            // Request body: the media type's charset, or UTF-8 with the charset appended to the type
            var contentType = App.jsonMediaType
            var charset = Charsets.UTF_8
            // With a null media type, the body is encoded as UTF-8 and no type is added.
            if (contentType != null) {
                val resolvedCharset = contentType.charset(null)
                if (resolvedCharset == null) {
                    contentType = "$contentType; charset=utf-8".toMediaType()
                } else {
                    charset = resolvedCharset
                }
            }
            val bytes = body1.toByteArray(charset)
            val byteCount = bytes.size
            val requestBody = bytes.toRequestBody(contentType, 0, byteCount)
            val build = Request.Builder()
            build.url(url)
            build.post(requestBody)
            val requester = build.build()
            // Any exception while sending or parsing counts as failure, including a response with
            // no "success" field, which throws at the !!.
            try {
                val responser = mddocModule.httpClient.newCall(requester)
                val chan3 = responser.execute().body
                val steam2 = chan3?.string()
                val head3 = mddocModule.jsonMapper.readTree(steam2) as ObjectNode
                Timber.i(
                    "MddocModule.giveFeedback ---> giveFeedback OK. response: " + head3.toPrettyString()
                )
                // The result is the response's "success" field, not the HTTP status.
                head3.get("success")!!.asBoolean()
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
        // The snackbar is shown on every path, including when no appInstanceId was found.
        sendResult(fragment, success)
    }

    private fun sendResult(fragment: FeedbackFragment, result: Boolean) {
        fragment.lifecycleScope.launch(Dispatchers.Main) {
        val v1 = fragment.binding!!
        if (result) {
            Snackbar.make(v1.root,
                fragment.requireContext().getString(R.string.feedback_was_successfully_sent), 0).show()
        } else {
            Snackbar.make(v1.root,
                fragment.requireContext().getString(R.string.error_email_not_sent), 0).show()
        }
        }
    }
}
