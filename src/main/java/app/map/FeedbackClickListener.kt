/*
 * Handles taps on the feedback screen, with the behaviour chosen by the action passed in. Action 0
 * reads the opinion, email and star rating from the fragment's binding, checks the email and, if
 * it passes, starts FeedbackSender in an IO coroutine on the fragment's lifecycle scope. Any other
 * action navigates back to the map fragment. Both paths need the fragment to still be attached,
 * and action 0 also needs its binding.
 */
package app.map

import android.view.View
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
 * An action of 0 validates and sends the feedback form. Any other value navigates to the map
 * fragment.
 */
class FeedbackClickListener(private val fragment: FeedbackFragment,
                            private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // The non-null assertion throws if the click arrives after the fragment's view and
                // binding are gone.
                val binding = fragment.binding!!
                val userOpinion = binding.userOpinion
                    .text.toString().trim()
                var email = binding.email
                    .text.toString().trim()
                val rating = binding.ratingBar.rating
                Timber.i(
                    "userOpinion: " + userOpinion
                            + " \nemail: " + email + ", selected rating: " + rating
                )
                var valid = true
                // A blank email is not an error: it is replaced by the stored user's email when
                // one exists, otherwise the blank text is sent as is.
                if (email.isBlank()) {
                    val userDao = fragment.userDao
                    val user = userDao.getUser()
                    if (user?.email != null) {
                        email = user.email.toString()
                    }
                } else {
                    // Only a non-blank email is checked against the pattern; a failure marks the
                    // field with an error instead of sending.
                    if (!App.emailPattern.matches(email)) {
                        binding.email.error = fragment.requireContext().getString(R.string.error_email_invalid)
                        valid = false
                    }
                }
                // The email check is the only thing that can clear valid; the opinion text and the
                // rating are sent whatever they hold.
                if (!valid) {
                    Snackbar.make(
                        binding.root, fragment.requireContext().getString(R.string.check_fields), Snackbar.LENGTH_LONG).show()
                } else {
                    val scope = fragment.lifecycleScope
                    val dispatcher = Dispatchers.IO
                    // The send runs on the IO dispatcher because FeedbackSender makes a blocking
                    // network call, and the lifecycle scope cancels it if the fragment is
                    // destroyed.
                    scope.launch(dispatcher) {
                        FeedbackSender(
                            fragment, email, userOpinion, rating
                        )
                            .invoke()
                    }
                }
            }
            else -> {
                val navController = NavHostFragment.findNavController(fragment)
                // Popping inclusively up to the map entry removes any existing map destination
                // first, so the back stack does not gain a second copy.
                val options = NavOptions.Builder().setPopUpTo(R.id.mapFragment, true).build()
                navController.navigate(R.id.mapFragment, null, options)
            }
        }
    }
}
