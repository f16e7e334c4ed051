/*
 * Walks through registration on the user settings screen against the test backend: the web page
 * button, local address checks that send nothing, a failed request while the backend is down, and
 * a successful one that leads to the confirm screen and on to the map. submit fills both fields,
 * clears old errors and presses submit, snackbars collects snackbar texts from the window's view
 * tree, and waitFor idles until a condition holds or fails after five seconds. The backend is a
 * var so a fresh one can be started after the outage.
 */
package com.torberix.qib

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.navigation.fragment.NavHostFragment
import app.ads.AppComponent
import app.model.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Locale
import com.google.android.material.R as MaterialR

@RunWith(RobolectricTestRunner::class)
class UserTest {

    @Test
    fun registrationChecksTheAddressesThenRegistersAndConfirms() {
        var backend = AppHost.startBackend()
        try {
            val app = RuntimeEnvironment.getApplication()
            ((app as App).generatedComponent() as AppComponent).provideUserDao().insert(User(appInstanceId = "user-user"))
            val activity = AppHost.launch().get()
            val nav = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
            activity.binding!!.drawerLayout.openDrawer(GravityCompat.START, false)
            activity.binding!!.navView.menu.performIdentifierAction(R.id.user_settings, 0)
            AppHost.idle()
            assertEquals(R.id.userFragment, nav.currentDestination!!.id)
            val email = activity.findViewById<EditText>(R.id.email)
            val emailRepeat = activity.findViewById<EditText>(R.id.emailRepeat)
            fun submit(first: String, second: String) {
                // Errors are cleared before each press so each check sees only what this submit
                // set.
                email.setText(first); emailRepeat.setText(second); email.error = null; emailRepeat.error = null
                activity.findViewById<Button>(R.id.btnSubmit).performClick()
                AppHost.idle()
            }

            // the web page button opens the api host
            activity.findViewById<Button>(R.id.btnWebPage).performClick()
            val web = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, web.action)
            // The API host in this setup is the backend's base URL.
            assertEquals(Uri.parse(backend.baseUrl()), web.data)

            // a bad address and two different addresses are refused without a request
            submit("ana@", "ana@")
            assertEquals(activity.getString(R.string.error_email_invalid), email.error)
            // A valid but different repeat leaves the first field clean and flags only the second.
            submit("ana@example.org", "bob@example.org")
            assertEquals(null, email.error)
            assertEquals(activity.getString(R.string.error_email_repeat_invalid), emailRepeat.error)
            // Neither refusal reached the register endpoint.
            assertTrue(backend.received("app/v1/register").isEmpty())

            // backend down: the mail-not-sent snackbar
            backend.stop()
            submit("ana@example.org", "ana@example.org")
            // The text only has to be in the view tree, visible or not.
            waitFor { activity.getString(R.string.error_email_not_sent) in snackbars(activity) }
            assertEquals(R.id.userFragment, nav.currentDestination!!.id)

            // backend up: registered with the device language, then the confirm screen leads to the map
            backend = AppHost.startBackend()
            submit("ana@example.org", "ana@example.org")
            waitFor { nav.currentDestination!!.id == R.id.emailConfirmFragment }
            val sent = backend.received("app/v1/register").single()
            assertEquals("ana@example.org", sent["email"].asText())
            // The request carries the device's default language, for example "en" under an English
            // default locale.
            assertEquals(Locale.getDefault().language, sent["language"].asText())
            // backend.email gives what the backend stored for this appInstanceId.
            assertEquals("ana@example.org", backend.email("user-user"))
            activity.findViewById<Button>(R.id.to_map).performClick()
            AppHost.idle()
            assertEquals(R.id.mapFragment, nav.currentDestination!!.id)
        } finally {
            backend.stop()
        }
    }

    private fun snackbars(activity: MainActivity): List<String> {
        val texts = mutableListOf<String>()
        fun find(view: View) {
            // There is no visibility check, so snackbars still attached but hidden are counted
            // too.
            if (view.id == MaterialR.id.snackbar_text) texts.add((view as TextView).text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))
        }
        find(activity.window.decorView)
        return texts
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            AppHost.idle()
            Thread.sleep(50)
        }
        assertTrue(condition())
    }
}
