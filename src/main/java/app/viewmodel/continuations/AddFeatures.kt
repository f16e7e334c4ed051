/*
 * Fetches stored ratings for a list of map features from the backend and draws them into rating
 * views held by the view model. `invokeSuspend` first builds a find-rating JSON request from the
 * feature list, the package name and the account's `appInstanceId`. It posts the request and
 * parses the returned array into a map keyed by object type plus `osmId`. It then switches to the
 * main dispatcher and, for each rating, looks up the matching entries in the view model's
 * `rowLayouts` and `sectionLayouts`. The first is refilled with stars and a reviewer count, the
 * second with an editable star bar and a save button.
 */
package app.viewmodel.continuations

import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RatingBar
import androidx.core.widget.TextViewCompat
import app.model.Rating
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.JsonNodeType
import com.google.android.flexbox.FlexboxLayout
import com.torberix.qib.App
import com.torberix.qib.R
import com.torberix.qib.viewmodel.BottomSheetViewModel
import feature.FeatureIdentifier
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Holds the view model whose `apiService`, layout maps and helpers are used, the features to look
 * up, and the layout passed to `addRating` when a save button is pressed.
 */
class AddFeatures(
    private val viewModel: BottomSheetViewModel,
    private val featureList: ArrayList<FeatureIdentifier>,
    private val layout: LinearLayout
) {
    /**
     * The network call runs on the caller's dispatcher, since `execute()` blocks; only the view
     * updates are moved to the main dispatcher.
     */
    suspend fun invokeSuspend() {
        val apiService = viewModel.apiService
        // Ratings keyed by objectType + osmId.
        val ratingsByFeature = HashMap<String, Rating>()
        // Without an `appInstanceId` no request is sent, and the view step below runs with an
        // empty map, changing no layouts.
        val appInstanceId = apiService.accountStore.getUser()?.appInstanceId
        Timber.d("MddocModule ---> appInstanceId: $appInstanceId, packageName: ${apiService.packageName}, featureIdentifierList: $featureList")
        if (featureList.isNotEmpty()) {
            if (appInstanceId != null) {
                val findRatingRequestBody = apiService.jsonMapper.createObjectNode()
                findRatingRequestBody.put("packageName", apiService.packageName)
                findRatingRequestBody.put("appInstanceId", appInstanceId)
                // Each feature becomes an object with `osmId` and `objectType`, in the same order
                // as `featureList`.
                val featureIdentifierNodes = findRatingRequestBody.putArray("featureIdentifierList")
                for (featureIdentifier in featureList) {
                    val featureNode = featureIdentifierNodes.addObject()
                    featureNode.put("osmId", featureIdentifier.osmId)
                    featureNode.put("objectType", featureIdentifier.objectType)
                }
                val url = apiService.createRequestBuilder().addPathSegments("app/v1/find-rating").build()
                val requestBody = findRatingRequestBody.toPrettyString().toRequestBody(App.jsonMediaType)
                Timber.d("MddocModule ---> ${findRatingRequestBody.toPrettyString()}")
                val request = Request.Builder().url(url).post(requestBody).build()
                try {
                    val responseString = apiService.httpClient.newCall(request).execute().body?.string()
                    // A response that is not a JSON array, or a missing field in any element,
                    // throws into the catch below; ratings parsed before the failure stay in the
                    // map and are still drawn.
                    val response = apiService.jsonMapper.readTree(responseString) as ArrayNode
                    Timber.d("MddocModule ---> findRating OK. response: ${response.toPrettyString()}")
                    for (node in response) {
                        val rating = Rating()
                        rating.numberOfReviewers = node.get("numberOfReviewers").asInt()
                        rating.osmId = node.get("osmId").asText()
                        rating.objectType = node.get("objectType").asText()
                        // A JSON null total is kept as null, which later skips the totals row for
                        // that feature.
                        rating.ratingTotal = if (node.get("ratingTotal").nodeType == JsonNodeType.NULL) null
                        else node.get("ratingTotal").asDouble()
                        rating.value = node.get("value").asInt()
                        // Keys join the two strings with no separator, e.g. objectType "way" and
                        // osmId "42" give "way42", the same form used to look up `rowLayouts` and
                        // `sectionLayouts`; a repeated feature in the response overwrites the
                        // earlier one.
                        ratingsByFeature[rating.objectType + rating.osmId] = rating
                    }
                    Timber.d("MddocModule ---> findRating OK.")
                } catch (e: Exception) {
                    Timber.e("MddocModule (89)---> findRating ERROR. Send failed ${e.printStackTrace()}, ${e.message}, $e")
                    e.printStackTrace()
                }
            } else {
                Timber.e("MddocModule ---> findRating ERROR. No appInstanceId found.")
            }
        }
        Timber.d("create_rating_logic BottomSheetViewModel.represent ---> ratingDataList: $ratingsByFeature")
        // Views are created and changed here, so this block must run on the main thread.
        withContext(Dispatchers.Main) {
            viewModel.apply {
                for (rating in ratingsByFeature.values) {
                    val objectType = rating.objectType
                    val osmId = rating.osmId
                    if (objectType == null || osmId == null) break
                    val value = rating.value ?: 0
                    val ratingTotal = rating.ratingTotal
                    val numberOfReviewers = rating.numberOfReviewers
                    // Both lookups use the same key form as the map above; a missing layout only
                    // skips that part of the display.
                    val flexBoxTotalVotes: FlexboxLayout? = rowLayouts[objectType + osmId]
                    val flexBoxYourVote: FlexboxLayout? = sectionLayouts[objectType + osmId]
                    val reviewersString: String =
                        context.getString(R.string.number_of_reviewers)
                    // The totals row is rebuilt only when its layout exists and both the total and
                    // the reviewer count came back.
                    if (flexBoxTotalVotes != null && ratingTotal != null && numberOfReviewers != null) {
                        flexBoxTotalVotes.removeAllViews() // remove all previous views.
                        addStars(flexBoxTotalVotes, ratingTotal)
                        addText(
                            flexBoxTotalVotes,
                            "$reviewersString: $numberOfReviewers",
                            true
                        )
                    }
                    if (flexBoxYourVote != null) {
                        flexBoxYourVote.removeAllViews() // remove all previous views;
                        // Builds a five-star bar that moves in whole steps, preset to the user's
                        // own value (0 when none), and tints one layer of its progress drawable.
                        val ratingBar = RatingBar(context)
                        ratingBar.apply {
                            tag = "ratingBar"
                            setPadding(dpToPx(2), dpToPx(2), dpToPx(2), dpToPx(2))
                            numStars = 5
                            this.rating = value.toFloat()
                            minimumWidth = dpToPx(48)
                            minimumHeight = dpToPx(48)
                            stepSize = 1.0f
                            val stars = progressDrawable as LayerDrawable
                            stars.getDrawable(2)
                                .setColorFilter(
                                    context.resources.getColor(
                                        R.color.secondaryColor
                                    ), PorterDuff.Mode.SRC_ATOP
                                )
                        }
                        flexBoxYourVote.addView(ratingBar)
                        Timber.d("create_rating_logic BottomSheetViewModel ---> ratingBar id: ${ratingBar.id}")
                        val saveButton: Button = Button(context).apply {
                            layoutParams =
                                FlexboxLayout.LayoutParams(
                                    FlexboxLayout.LayoutParams.WRAP_CONTENT,
                                    FlexboxLayout.LayoutParams.WRAP_CONTENT
                                )
                            text = context.getString(R.string.rating_btn_title)
                            visibility = View.VISIBLE
                            // The click passes the bar, the feature's ids, this class's layout,
                            // the button itself and its section to `addRating`.
                            setOnClickListener {
                                addRating(
                                    ratingBar, osmId, objectType, this@AddFeatures.layout, this,
                                    flexBoxYourVote
                                )
                            }
                            isSingleLine = false
                            TextViewCompat.setTextAppearance(this, R.style.textInfoBold)
                        }
                        flexBoxYourVote.addView(saveButton)
                    }
                }
            }
        }
    }
}
