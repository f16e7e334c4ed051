package app.map

import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.snackbar.Snackbar
import com.torberix.qib.App
import com.torberix.qib.R
import com.torberix.qib.fragment.FeedbackFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * A whenOf of 0 validates and sends the feedback form. Any other value navigates to the map
 * fragment.
 */
class FeedbackClickListener(private val fragment: FeedbackFragment,
                            private val whenOf: Int) :
    View.OnClickListener {
    override fun onClick(theView: View?) {
        when (whenOf) {
            0 -> {
                val actual = fragment
                val provided = actual.binding!!
                val count = (provided.userOpinion as EditText)
                    .text.toString().trim()
                val numToString = actual.binding!!
                var res = (numToString.email as EditText)
                    .text.toString().trim()
                val objectOfDefaultIndex = actual.binding!!
                val count2 = (objectOfDefaultIndex.ratingBar as RatingBar).rating
                // The log line carries the raw opinion text and email address.
                Timber.i(
                    "userOpinion: " + count
                            + " \nemail: " + res + ", selected rating: " + count2
                )
                var valid = true
                // A blank email falls back to the stored user's email. If there is none, it stays
                // blank and still counts as valid.
                if (res.isBlank()) {
                    val vex = actual.userDao
                    val resRes = vex.getUser()
                    if (resRes?.email != null) {
                        res = resRes.email.toString()
                    }
                } else {
                    // A non-blank email must match App.emailPattern. Otherwise the field shows an
                    // error and nothing is sent.
                    if (!App.emailPattern.matches(res)) {
                        val x2 = actual.binding!!
                        (x2.email as EditText).error = actual.requireContext().getString(R.string.error_email_invalid)
                        valid = false
                    }
                }
                if (!valid) {
                    val str = actual.binding!!
                    Snackbar.make(
                        str.root, actual.requireContext().getString(R.string.check_fields), 0).show()
                } else {
                    val scope = actual.lifecycleScope
                    val globDisp = Dispatchers.IO
                    // The send runs in the fragment's lifecycleScope, so it is cancelled when the
                    // fragment's lifecycle is destroyed.
                    scope.launch(globDisp) {
                        FeedbackSender(
                            actual, res, count, count2
                        )
                            .invoke()
                    }
                }
            }
            else -> {
                val itz = NavHostFragment.findNavController(fragment)
                val options2 = NavOptions.Builder().setPopUpTo(R.id.mapFragment, true).build()
                itz.navigate(R.id.mapFragment, null, options2)
            }
        }
    }
}
