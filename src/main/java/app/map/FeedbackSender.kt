package app.map

import com.google.android.material.snackbar.Snackbar
import com.torberix.qib.App
import com.torberix.qib.R
import com.torberix.qib.fragment.FeedbackFragment

/**
 * Posts feedback to app/v1/give-feedback and reports success or failure in a snackbar.
 */
class FeedbackSender(private val fragment: FeedbackFragment,
                     private val form: String,
                     private val userOpinion: String,
                     private val rating: Float) {

    suspend operator fun invoke() {
        val mddocModule = fragment.mddocModule
        val email = form
        val opinion = userOpinion
        // The rating is truncated, so 3.5 stars is sent as 3.
        val rate = rating.toInt()
        val act = mddocModule.accountStore.getUser()
        val ref = act?.appInstanceId
        // Without a stored appInstanceId, no request is made and the failure message is shown.
        val success = if (ref == null) {
            hc.a_2.a.c(
                "MddocModule.giveFeedback ---> giveFeedback ERROR. No appInstanceId found."
            )
            false
        } else {
            val act2 = mddocModule.jsonMapper.e()
            act2.H(
                "packageName",
                mddocModule.packageName
            )
            act2.H("appInstanceId", ref)
            act2.H("email", email)
            act2.H("userOpinion", opinion)
            val value1 = act2.l.b(rate)
            act2.m.put("rate", value1)
            val proc = h0.b_2.c()
                .b(0).language
            act2.H("language", proc)
            val line1 = hc.a_2.a
            line1.f("MddocModule.giveFeedback ---> giveFeedback request: " + act2.E())
            val urlBuilder = mddocModule.urlBuilder()
            urlBuilder.a("app/v1/give-feedback")
            val url = urlBuilder.c()
            val body1 = act2.E()
            // Request body: the media type's charset, or UTF-8 with the charset appended to the type
            var contentType = App.jsonMediaType
            var charset = Charsets.UTF_8
            // With a null media type, the body is encoded as UTF-8 and no type is added.
            if (contentType != null) {
                val resolvedCharset = contentType.a(null)
                if (resolvedCharset == null) {
                    contentType = a7.y_2.a(contentType, "; charset=utf-8")
                } else {
                    charset = resolvedCharset
                }
            }
            val bytes = body1.toByteArray(charset)
            val byteCount = bytes.size
            tb.c_2.b(bytes.size, 0, byteCount)
            val requestBody = sb.e0_2(bytes, contentType, byteCount, 0)
            val build = sb.d0_2.a_2()
            build.h(url)
            build.d("POST", requestBody)
            val requester = build.b()
            // Any exception while sending or parsing counts as failure, including a response with
            // no "success" field, which throws at the !!.
            try {
                val responser = mddocModule.httpClient.a(requester) as wb.e_2
                val chan3 = responser.f().s
                val steam2 = chan3?.r()
                val head3 = mddocModule.jsonMapper.f(steam2) as z2.r_2
                line1.f(
                    "MddocModule.giveFeedback ---> giveFeedback OK. response: " + head3.E()
                )
                // The result is the response's "success" field, not the HTTP status.
                head3.m["success"]!!.o()
            } catch (exception: Exception) {
                val action = hc.a_2.a
                exception.printStackTrace()
                action.c(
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
        val v1 = fragment.binding!!
        if (result) {
            Snackbar.k(v1.root,
                fragment.requireContext().getString(R.string.feedback_was_successfully_sent), 0).m()
        } else {
            Snackbar.k(v1.root,
                fragment.requireContext().getString(R.string.error_email_not_sent), 0).m()
        }
    }
}
