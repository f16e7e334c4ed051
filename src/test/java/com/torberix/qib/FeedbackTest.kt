/*
 * Drives the feedback screen end to end against a local test backend started through AppHost. The
 * test first stores a user with feedbackId 1 and opens the screen from the navigation drawer,
 * which must ask the backend for answers to that id. It then submits the form three times: with an
 * invalid email, with the backend stopped, and with a restarted backend, checking the snackbar and
 * the backend's stored entry each time. Finally it leaves for the map and reopens the screen to
 * find a backend answer in the history. Helpers flatten the view tree to read texts, star
 * drawables and snackbars, and waitFor polls while asynchronous replies arrive.
 */
package com.torberix.qib

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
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
class FeedbackTest {

    @Test
    fun feedbackIsCheckedSentAndItsAnswerShownInTheHistory() {
        // Declared with var because the backend is stopped and replaced partway through, so the
        // finally block always stops whichever instance is current.
        var backend = AppHost.startBackend()
        try {
            // The user row must exist before launch, so the answers request sent when the screen
            // opens carries feedbackId 1.
            val app = RuntimeEnvironment.getApplication()
            ((app as App).generatedComponent() as AppComponent).provideUserDao().insert(User(appInstanceId = "fb-user", feedbackId = 1))
            val activity = AppHost.launch().get()
            val nav = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
            openFeedback(activity)
            assertEquals(R.id.feedbackFragment, nav.currentDestination!!.id)
            waitFor { backend.received("app/v1/get-feedback-answers").isNotEmpty() }
            assertEquals(1, backend.received("app/v1/get-feedback-answers").single()["feedbackId"].asLong())
            // Fills the three form fields and taps send, then idles so the click's synchronous
            // work, such as validation and the snackbar, has run before anything is asserted.
            fun send(opinion: String, email: String, stars: Float) {
                activity.findViewById<EditText>(R.id.user_opinion).setText(opinion)
                activity.findViewById<EditText>(R.id.email).setText(email)
                activity.findViewById<RatingBar>(R.id.ratingBar).rating = stars
                activity.findViewById<Button>(R.id.btn_sent).performClick()
                AppHost.idle()
            }

            // a bad address: check_fields and no request
            send("The compass is off", "ana@", 4f)
            assertTrue(activity.getString(R.string.check_fields) in snackbars(activity))
            // The invalid-email message is set on the EditText itself, so the field-level error is
            // checked along with the snackbar.
            assertEquals(activity.getString(R.string.error_email_invalid), activity.findViewById<EditText>(R.id.email).error)
            assertTrue(backend.received("app/v1/give-feedback").isEmpty())

            // backend down: the error snackbar
            backend.stop()
            // The form is valid this time, so only the stopped server can cause the not-sent
            // snackbar, and waitFor is needed because the failure is reported asynchronously.
            send("The compass is off", "ana@example.org", 4f)
            waitFor { activity.getString(R.string.error_email_not_sent) in snackbars(activity) }

            // backend up: stored with rate 4, the success snackbar
            backend = AppHost.startBackend()
            send("The compass is off", "ana@example.org", 4f)
            waitFor { activity.getString(R.string.feedback_was_successfully_sent) in snackbars(activity) }
            // single() asserts that the running backend stored exactly one entry.
            val stored = backend.feedback().single()
            assertEquals("fb-user", stored["appInstanceId"].asText())
            assertEquals("ana@example.org", stored["email"].asText())
            assertEquals("The compass is off", stored["userOpinion"].asText())
            // The RatingBar's 4f star rating arrives as the integer rate 4.
            assertEquals(4, stored["rate"].asInt())
            assertEquals(Locale.getDefault().language, stored["language"].asText())

            // to the map, popping the feedback screen
            activity.findViewById<Button>(R.id.btn_to_map).performClick()
            AppHost.idle()
            assertEquals(R.id.mapFragment, nav.currentDestination!!.id)
            // A null previous entry shows that the feedback screen was popped rather than left
            // under the map.
            assertEquals(null, nav.previousBackStackEntry)

            // an answer to this feedback shows in the history on the next open
            backend.addFeedbackAnswer(stored["feedbackId"].asLong(), "Support", "Calibrate by moving in an eight.", "3 (1.2)")
            openFeedback(activity)
            val content = activity.findViewById<LinearLayout>(R.id.content)
            // Polled because the history is loaded from the backend after the screen opens;
            // endsWith allows any text in front of the answer's sender and message.
            waitFor { texts(content).any { it.endsWith("Support: Calibrate by moving in an eight.") } }
            assertTrue(texts(content).contains(activity.getString(R.string.userOpinion) + ": The compass is off"))
            assertTrue(texts(content).contains(activity.getString(R.string.solutionVersion) + ": 3 (1.2)"))
            val full = R.drawable.ic_rating_full_star
            val empty = R.drawable.ic_rating_empty_star
            // A stored rate of 4 renders as four full stars followed by one empty star, compared
            // through the resource ids the drawables were created from.
            assertEquals(listOf(full, full, full, full, empty), stars(content))
        } finally {
            backend.stop()
        }
    }

    /**
     * Opens the drawer without animation and fires the menu item as if tapped, then idles so
     * navigation completes.
     */
    private fun openFeedback(activity: MainActivity) {
        activity.binding!!.drawerLayout.openDrawer(GravityCompat.START, false)
        activity.binding!!.navView.menu.performIdentifierAction(R.id.feedback, 0)
        AppHost.idle()
    }

    /**
     * Returns the view and all its descendants in depth-first pre-order; the other helpers filter
     * this list.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun texts(root: View) = views(root).filterIsInstance<TextView>().map { it.text.toString() }

    private fun stars(root: View) = views(root).filterIsInstance<ImageView>().map { shadowOf(it.drawable).createdFromResId }

    /**
     * Searches from the window's decor view so a snackbar is found wherever in the hierarchy it is
     * attached.
     */
    private fun snackbars(activity: MainActivity) =
        views(activity.window.decorView).filter { it.id == MaterialR.id.snackbar_text }.map { (it as TextView).text.toString() }

    /**
     * Polls for up to 5 seconds, idling the main looper and sleeping 50 ms each round, then
     * asserts the condition once more so a timeout fails the test.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            AppHost.idle()
            Thread.sleep(50)
        }
        assertTrue(condition())
    }
}
