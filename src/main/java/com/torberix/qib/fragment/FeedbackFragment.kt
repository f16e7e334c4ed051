/*
 * Shows a feedback form and, below it, the user's earlier feedback with any answers, loaded from
 * the backend. onCreateView inflates the layout, looks up each required view, wraps them in a
 * binding, hides the email field when the stored user already has one, and attaches click
 * listeners to both buttons. It then posts the stored ids to the feedback-answers endpoint on an
 * IO coroutine. Back on Main, it appends rows built with addDivider, addFlexRow, addLabel and
 * createStarIcon to the content layout. Every view is added at the end of its parent, so the order
 * of the calls sets the order on screen.
 */
package com.torberix.qib.fragment

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.lifecycleScope
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.snackbar.Snackbar
import com.torberix.qib.App
import com.torberix.qib.R
import dagger.hilt.android.AndroidEntryPoint
import com.torberix.qib.databinding.FragmentFeedbackBinding
import app.db.UserDao
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.network.ApiService
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import app.map.FeedbackClickListener
import app.map.HiltFeedbackFragment
import timber.log.Timber

/**
 * Hilt injects userDao and apiService before the view is created, so both are ready when
 * onCreateView reads them.
 */
@AndroidEntryPoint
class FeedbackFragment : HiltFeedbackFragment() {

    @Inject
    lateinit var userDao: UserDao
    @Inject
    lateinit var apiService: ApiService

    private var _binding: FragmentFeedbackBinding? = null
    /**
     * Throws if read while _binding is null, which is the case until onCreateView assigns it;
     * nothing here sets it back to null.
     */
    val binding get() = _binding!!

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * A private extension on FeedbackFragment, so it can use the fragment's context and
         * dpToPx. It appends one 32 dp square icon to the end of the row, so the order of calls
         * sets the order of the stars. It always returns the new view, never null.
         */
        private fun FeedbackFragment.createStarIcon(
            flexboxLayout: FlexboxLayout,
            id: Int,
            showRatingText: Boolean,
            weightValue: Int
        ): View? {
            val imageView = ImageView(context)
            imageView.setImageResource(id)
            imageView.minimumWidth = dpToPx(32)
            imageView.minimumHeight = dpToPx(32)
            val iconLp = FlexboxLayout.LayoutParams(dpToPx(32), dpToPx(32))
            imageView.layoutParams = iconLp
            imageView.setPadding(dpToPx(2), dpToPx(2), dpToPx(2), dpToPx(2))
            flexboxLayout.addView(imageView)
            return imageView
        }
    }

    /**
     * Appends a 1 dp gray line with 16 dp of space above and below, and returns it.
     */
    private fun addDivider(linearLayout: LinearLayout): View {
        val divider = View(context)
        val lp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            dpToPx(1)
        )
        lp.setMargins(dpToPx(0), dpToPx(16), dpToPx(0), dpToPx(16))
        divider.layoutParams = lp
        divider.setBackgroundColor(Color.GRAY)
        linearLayout.addView(divider)
        return divider
    }

    /**
     * Appends a horizontal FlexboxLayout that wraps, so labels that don't fit on one line move to
     * the next. It has 2 dp margins left, top and right and none at the bottom, and callers fill
     * the returned row.
     */
    private fun addFlexRow(linearLayout: LinearLayout): FlexboxLayout {
        val flexboxLayout = FlexboxLayout(context)
        val flexLp = FlexboxLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        flexLp.setMargins(dpToPx(2), dpToPx(2), dpToPx(2), 0)
        flexboxLayout.layoutParams = flexLp
        flexboxLayout.setFlexDirection(FlexDirection.ROW)
        flexboxLayout.setFlexWrap(FlexWrap.WRAP)
        linearLayout.addView(flexboxLayout)
        return flexboxLayout
    }

    /**
     * Appends a multi-line TextView whose text appearance comes from the bold flag, either
     * textInfoBold or textInfo.
     */
    private fun addLabel(flexboxLayout: FlexboxLayout, text: String, bold: Boolean): View {
        val textView = TextView(context)
        val tvLp = FlexboxLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        textView.layoutParams = tvLp
        textView.text = text
        textView.setSingleLine(false)
        val style = if (bold) {
            R.style.textInfoBold
        } else {
            R.style.textInfo
        }
        TextViewCompat.setTextAppearance(textView, style)
        flexboxLayout.addView(textView)
        return textView
    }

    /**
     * Scales by the display density and truncates toward zero. At density 2.75, 32 dp gives 88 px
     * and 1 dp gives 2 px.
     */
    private fun dpToPx(dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            resources.displayMetrics
        ).toInt()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the fragment's own layoutInflater and no parent, so the root's layout_* attributes
        // are not resolved against container.
        val inflatedView = layoutInflater.inflate(R.layout.fragment_feedback, null, false)

        // reports a view that the inflated layout lacks
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + inflatedView.resources.getResourceName(id)
        )

        // Each lookup either returns the view or throws through missingView, so every argument
        // passed to the binding below is non-null.
        val btn_sent = inflatedView.findViewById<Button>(R.id.btn_sent) ?: missingView(R.id.btn_sent)
        val btn_toMap = inflatedView.findViewById<Button>(R.id.btn_to_map) ?: missingView(R.id.btn_to_map)
        val content =  inflatedView.findViewById<LinearLayout>(R.id.content) ?: missingView(R.id.content)
        val email = inflatedView.findViewById<EditText>(R.id.email) ?: missingView(R.id.email)
        val ratingBar = inflatedView.findViewById<RatingBar>(R.id.ratingBar) ?: missingView(R.id.ratingBar)
        val title = inflatedView.findViewById<TextView>(R.id.title) ?: missingView(R.id.title)
        val title_history = inflatedView.findViewById<TextView>(R.id.title_history) ?: missingView(R.id.title_history)
        val title_ratingBar = inflatedView.findViewById<TextView>(R.id.title_ratingBar) ?: missingView(R.id.title_ratingBar)
        val user_opinion = inflatedView.findViewById<EditText>(R.id.user_opinion) ?: missingView(R.id.user_opinion)


        // The arguments are positional and must follow the constructor's parameter order. The root
        // must be a ScrollView, or the cast throws.
        _binding = FragmentFeedbackBinding(
            inflatedView as ScrollView,
            btn_sent,
            btn_toMap,
            content,
            email,
            ratingBar,
            title,
            title_history,
            title_ratingBar,
            user_opinion
        )

        // Read synchronously. A null user or a null email leaves the email field visible.
        val user = userDao.getUser()
        if (user?.email != null) {
            _binding!!.email.visibility = View.GONE
        }

        // Both buttons use FeedbackClickListener and differ only in the integer: 0 for btnSent and
        // 1 for btnToMap.
        binding.btnSent.setOnClickListener(FeedbackClickListener(this, 0))

        binding.btnToMap.setOnClickListener(FeedbackClickListener(this, 1))

        // The user lookup and the blocking execute() run on IO. Views are only touched inside the
        // Main launch below. Both end with this view, so a later view gets only its own history.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // This user comes from accountStore, not from the userDao read above. If it is null,
            // both ids below are null and the request is still sent.
            val user = apiService.accountStore.getUser()

            val appInstanceId = user?.appInstanceId

            val url = apiService
                .createRequestBuilder()
                .addPathSegments("app/v1/get-feedback-answers")
                .build()

            // The request body carries packageName, appInstanceId and feedbackId, sent as
            // pretty-printed JSON.
            val objectNode = apiService.jsonMapper.createObjectNode()
            objectNode.put("packageName", apiService.packageName)
            objectNode.put("appInstanceId", appInstanceId)
            objectNode.put("feedbackId", user?.feedbackId)

            Timber.i("getFedbackWithAnswers request: " + objectNode.toPrettyString())
            val requestBody = objectNode.toPrettyString().toRequestBody(App.jsonMediaType)

            val request = Request.Builder()
                .url(url)
                .post(requestBody)
                .build()

            // Any exception from execute(), from reading the body or from parsing it gives null,
            // which leads to the snackbar branch. That includes a top-level JSON value that is not
            // an array, since the cast then fails.
            val response: ArrayNode? = try {
                val result = apiService.httpClient.newCall(request).execute()
                val arrayNode = apiService.jsonMapper.readTree(result.body?.string()) as ArrayNode
                Timber.i("getFedbackWithAnswers OK. response: " + arrayNode.toPrettyString())
                arrayNode
            } catch (e: Exception) {
                Timber.e("getFedbackWithAnswers ERROR. message: " + e.message)
                null
            }

            // A child of the IO job, so the outer launch completes only after this block finishes
            // or is cancelled with the view.
            launch(Dispatchers.Main) {
                if (response != null) {
                    val linearLayout = binding.content

                    // One divider is added before the list. Each entry then adds an opinion/email
                    // row, a star row, any answer rows and a closing divider.
                    addDivider(linearLayout)

                    // show messages
                    Timber.i("hetting feedback history")
                    // Every element must be a JSON object. A ClassCastException here is thrown on
                    // Main and is not caught by the try above.
                    for (node in response) {
                        val feedback = node as ObjectNode

                        // userOpinion, email and rate must be present. A missing key yields null
                        // and asText()/asDouble() throws, while a JSON null shows as "null".
                        // asDouble() gives 0 for non-numeric values.
                        val userOpinion = feedback["userOpinion"].asText()
                        val userOpinionText = getString(R.string.userOpinion) + ": " + userOpinion
                        val emailValue = feedback["email"].asText()
                        val emailText = getString(R.string.email) + ": " + emailValue
                        val rate = feedback["rate"].asDouble()


                        addFlexRow(linearLayout).apply {
                            addLabel(this, userOpinionText, true)
                            addLabel(this, emailText, true)
                        }
                        addFlexRow(linearLayout).apply {

                            // Any positive rate draws full stars for its whole part. For example,
                            // 3.5 draws three full stars.
                            if (rate > 0) {
                                for (s in 1..rate.toInt()) {
                                    createStarIcon(
                                        this,
                                        R.drawable.ic_rating_full_star,
                                        false,
                                        4
                                    )
                                }
                                // For 3.5, remStars starts at 2, the half star drops it to 1, and
                                // one empty star follows, making five. For 5.0 it is 0, and 1..0
                                // is an empty range, so no empty star is drawn. Any nonzero
                                // fraction, such as the 0.2 in 4.2, draws a half star.
                                var remStars = 5 - rate.toInt()
                                if (rate - rate.toInt() > 0) {
                                    // a fractional part shows a half star
                                    createStarIcon(
                                        this,
                                        R.drawable.ic_rating_half_star,
                                        false,
                                        4
                                    )
                                    remStars--
                                }
                                for (s in 1..remStars) {
                                    createStarIcon(
                                        this,
                                        R.drawable.ic_rating_empty_star,
                                        false,
                                        4
                                    )
                                }
                            } else if (rate == -1.0) {
                                // A rate of exactly -1.0 is drawn as five red full stars.
                                for (ind in 1..5) {
                                    createStarIcon(
                                        this,
                                        R.drawable.ic_rating_red_full_star,
                                        false,
                                        4
                                    )
                                }
                            }else{
                                // Reached for 0 and for negative rates other than -1.0, and draws
                                // five empty stars.
                                for (ind in 1..5) {
                                    createStarIcon(
                                        this,
                                        R.drawable.ic_rating_empty_star,
                                        false,
                                        4
                                    )
                                }
                            }
                        }

                        // Null when the key is absent, in which case neither the answer divider
                        // nor any answer row is added.
                        var feedbackAnswers =
                            if (feedback.has("feedbackAnswer")) feedback.get("feedbackAnswer") else null

                        if (feedbackAnswers != null) {
                            addDivider(linearLayout)
                            
                            // Iterating a JSON array yields its elements. A JSON null yields none,
                            // yet the divider above is still added.
                            for (answer in feedbackAnswers){
                                // user, answer and solutionVersion must be present in each answer.
                                // A missing key gives null, and asText() then throws.
                                val answerUser = answer["user"].asText()
                                val answerText = answer["answer"].asText()

                                var answerLabel = answerUser + ": " + answerText

                                var text = getString(R.string.answer)
                                val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_feedback)
                                // setCompoundDrawables draws using the drawable's existing bounds,
                                // so the icon is sized here to 30 dp first.
                                drawable?.setBounds(0, 0, dpToPx(30), dpToPx(30))
                                val button = Button(context)

                                val buttonLp = FlexboxLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                button.layoutParams = buttonLp
                                button.setText(text)
                                button.setCompoundDrawables(
                                    drawable,
                                    null,
                                    null,
                                    null
                                )
                                button.isAllCaps = false

                                button.setPadding(
                                    dpToPx(8),
                                    dpToPx(8),
                                    dpToPx(12),
                                    dpToPx(8)
                                )
                                TextViewCompat.setTextAppearance(button, R.style.textButton)
                                // The answer row puts the icon button before the bold "user:
                                // answer" label. No click listener is set on the button here.
                                addFlexRow(linearLayout).apply {
                                    this.addView(button)
                                    addLabel(this, answerLabel, true)
                                }
                                
                                addDivider(linearLayout)
                                
                                // asText() returns the text "null" for a JSON null, which is what
                                // the comparison below filters out. The solution row and its
                                // divider appear only when a real value is present.
                                var solutionVersion = answer["solutionVersion"].asText()
                                Timber.i("solutionVersion: " + solutionVersion)
                                
                                if (solutionVersion != null && solutionVersion != "null") {
                                    solutionVersion =
                                        getString(R.string.solutionVersion) + ": " + solutionVersion
                                    addFlexRow(linearLayout).apply {
                                        addLabel(this, solutionVersion, true)
                                    }
                                    addDivider(linearLayout)
                                }                                
                            }
                        }

                        // add divider
                        addDivider(linearLayout)
                    }

                } else {
                    // show snackbar, could not get data
                    val snackbar = Snackbar.make(
                        binding.root,
                        getString(R.string.error_backend_load_failed),
                        Snackbar.LENGTH_LONG
                    )
                    // Shown on the root ScrollView. On this branch no history rows are added, so
                    // only the inflated views remain.
                    snackbar.show()
                }
            }
        }

        // The binding's root is the inflated ScrollView. The history loaded by the coroutine fills
        // it in later.
        return binding.root
    }

}
