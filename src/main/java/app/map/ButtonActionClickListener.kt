/*
 * Handles taps on a user-screen button. The action code given at construction decides what the tap
 * does. Action 0 opens App.apiHost in an external viewer and shows a toast if no app can handle
 * the link. Every other code checks the two e-mail fields of the fragment's binding and marks each
 * bad field. If any check fails it shows a snackbar; only when all pass does it hand the address
 * to registerAccount on an IO coroutine tied to the fragment's lifecycle.
 */
package app.map

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar
import com.torberix.qib.App
import com.torberix.qib.R
import com.torberix.qib.fragment.UserFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ButtonActionClickListener(val fragment: UserFragment, val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            // Open the service website
            0 -> {
                // ACTION_VIEW lets the system choose the handler for the parsed URL; when none is
                // installed, startActivity throws ActivityNotFoundException, which is caught
                // below.
                try {
                    fragment.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(App.apiHost)
                        )
                    )
                } catch (ex: ActivityNotFoundException) {
                    Toast.makeText(
                        fragment.activity,
                        fragment.resources.getString(R.string.errorCouldNotOpenLink),
                        Toast.LENGTH_LONG).show()
                }
            }
            // Validate both e-mail fields and register in the background
            else -> {
                val email = fragment.binding!!.email.text.toString().trim()
                val emailRepeat = fragment.binding!!.emailRepeat.text.toString().trim()
                var passedValidation = true
                val emailPattern = App.emailPattern

                if (!emailPattern.matches(email)) {
                    fragment.binding!!.email.error =
                        fragment.resources.getString(R.string.error_email_invalid)
                    passedValidation = false
                }
                if (!emailPattern.matches(emailRepeat)) {
                    fragment.binding!!.emailRepeat.error =
                        fragment.resources.getString(R.string.error_email_invalid)
                    passedValidation = false
                }
                // This check runs after the pattern checks, so when both fail for emailRepeat, its
                // field shows the mismatch message instead of the invalid-format one.
                if (email != emailRepeat) {
                    fragment.binding!!.emailRepeat.error =
                        fragment.resources.getString(R.string.error_email_repeat_invalid)
                    passedValidation = false
                }
                if (!passedValidation) {
                    Snackbar.make(
                        fragment.binding!!.root,
                        fragment.resources.getString(R.string.check_fields),
                        Snackbar.LENGTH_LONG
                    ).show()
                } else {
                    // registerAccount makes a blocking HTTP call, so it is started on
                    // Dispatchers.IO; it moves back to Main itself for navigation and the
                    // snackbar.
                    fragment.lifecycleScope.launch(Dispatchers.IO) {
                        registerAccount(fragment, email)
                    }
                }
            }
        }
    }
}
