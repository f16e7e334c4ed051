/*
 * Checks the recommended-apps screen reached from the navigation drawer. The fake package manager
 * has one installed app with a launcher activity and a store that handles market links, while the
 * backend supplies three recommended apps and their icons. The test checks the rows and icons,
 * that Start launches the installed app and Install opens its store page, and that a stopped
 * backend brings up the load-failed snackbar.
 */
package com.torberix.qib

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.navigation.fragment.NavHostFragment
import com.google.android.flexbox.FlexboxLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import com.google.android.material.R as MaterialR

@RunWith(RobolectricTestRunner::class)
class AppRecommendationsTest {

    @Test
    fun recommendedAppsShowWithIconsAndStartOrInstall() {
        val backend = AppHost.startBackend()
        try {
            val app = RuntimeEnvironment.getApplication()
            val packageManager = shadowOf(app.packageManager)
            // Compass is installed with a launcher activity; a store app handles market links.
            packageManager.installPackage(PackageInfo().apply {
                packageName = "org.example.compass"
                applicationInfo = ApplicationInfo().apply { packageName = "org.example.compass" }
            })
            val compassMain = ComponentName("org.example.compass", "org.example.compass.Main")
            packageManager.addActivityIfNotPresent(compassMain)
            // The MAIN/LAUNCHER filter makes Compass's main activity resolvable as a launch
            // target.
            packageManager.addIntentFilterForActivity(compassMain, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
            val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=org.example.tides"))
            // The store's resolve info is registered for this exact Tides market intent.
            packageManager.addResolveInfoForIntent(market, ResolveInfo().apply {
                activityInfo = ActivityInfo().apply { packageName = "com.android.vending"; name = "Store" }
            })

            val activity = AppHost.launch().get()
            openApps(activity)
            val content = activity.findViewById<LinearLayout>(R.id.content)
            // Three buttons mean all three apps are built, before the icons are waited for.
            waitFor { views(content).filterIsInstance<Button>().size == 3 }
            // the icons arrive from the backend's /img/app/ after Picasso's batch delay
            waitFor {
                // Each round moves the main looper on 250 ms so Picasso's delayed batch can run.
                // The loop ends once every ImageView holds a BitmapDrawable.
                shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
                views(content).filterIsInstance<ImageView>().all { it.drawable is BitmapDrawable }
            }
            // Buttons are TextViews too, so the Start and Install labels appear. Each
            // FlexboxLayout holds one text, giving nine one-element rows for three apps.
            val rows = content.children().filterIsInstance<FlexboxLayout>().map { row -> views(row).filterIsInstance<TextView>().map { it.text.toString() } }
            val start = activity.getString(R.string.start)
            val install = activity.getString(R.string.install)
            assertEquals(
                listOf(
                    listOf("Compass"), listOf(start), listOf("A plain compass that points to true north."),
                    listOf("Tides"), listOf(install), listOf("High and low water times for the coast near you."),
                    listOf("Trails"), listOf(install), listOf("Hiking trails on an offline map.")
                ),
                rows
            )
            // All three icons arrive decoded 64 pixels wide.
            assertEquals(listOf(64, 64, 64), views(content).filterIsInstance<ImageView>().map { (it.drawable as BitmapDrawable).bitmap.width })

            // Start launches the installed app, Install opens its store page
            val buttons = views(content).filterIsInstance<Button>()
            // The buttons come in row order: Compass, which is installed, then Tides.
            buttons[0].performClick()
            assertEquals(compassMain, shadowOf(activity).nextStartedActivity.component)
            buttons[1].performClick()
            val store = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, store.action)
            // The store intent carries the same market URI that the fake store was registered for.
            assertEquals(market.data, store.data)

            // backend down: the load-failed snackbar
            backend.stop()
            // With the backend stopped, leaving the screen via help and opening it again makes it
            // load anew, and this time the load fails.
            activity.binding!!.drawerLayout.openDrawer(GravityCompat.START, false)
            activity.binding!!.navView.menu.performIdentifierAction(R.id.help, 0)
            AppHost.idle()
            openApps(activity)
            val failed = activity.getString(R.string.error_backend_load_failed)
            // The snackbar sits in the window's decor view, so the whole tree is searched for
            // Material's snackbar text with the failure string.
            waitFor { views(activity.window.decorView).any { it.id == MaterialR.id.snackbar_text && (it as TextView).text == failed } }
        } finally {
            backend.stop()
        }
    }

    /**
     * Selects the app item from the drawer and checks that the NavController actually moved to
     * appFragment.
     */
    private fun openApps(activity: MainActivity) {
        activity.binding!!.drawerLayout.openDrawer(GravityCompat.START, false)
        activity.binding!!.navView.menu.performIdentifierAction(R.id.app, 0)
        AppHost.idle()
        val nav = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        assertEquals(R.id.appFragment, nav.navController.currentDestination!!.id)
    }

    private fun ViewGroup.children() = (0 until childCount).map { getChildAt(it) }

    /**
     * A pre-order walk: the view itself, then each child's subtree, so results follow layout
     * order.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) view.children().flatMap { views(it) } else emptyList()

    /**
     * Polls for up to 5 s, draining the main looper between checks. It then asserts the condition
     * once more, so a timeout fails on the final state.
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
