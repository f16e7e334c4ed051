/*
 * Exercises the three buttons at the top of the activity's bottom sheet, found by position in its
 * FlexboxLayout: share at 0, donate at 1 and close at 2. Share acts on the current screen, so the
 * test shares once on the map, moves to the shop through donate and shares again. A user with an
 * appInstanceId is inserted first so the activity starts on the map.
 */
package com.torberix.qib

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import app.ads.AppComponent
import app.model.User
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SheetButtonsTest {

    @Test
    fun shareDonateAndClose() {
        val component = (RuntimeEnvironment.getApplication() as App).generatedComponent() as AppComponent
        component.provideUserDao().insert(User(appInstanceId = "me"))
        val activity = AppHost.launch().get()
        // The button row is the first child of the sheet content; the casts fail if that layout
        // order changes.
        val buttons = (activity.binding!!.bottomSheetContent as LinearLayout).getChildAt(0) as FlexboxLayout
        val share = buttons.getChildAt(0) as Button
        val donate = buttons.getChildAt(1) as Button
        assertEquals("Teilen", share.text)

        // on the map: a snapshot as PNG through the FileProvider
        share.performClick()
        AppHost.idle()
        // nextStartedActivity takes the recorded intent off the shadow's queue, so the later call
        // sees only the text share.
        val imageChooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, imageChooser.action)
        val image = imageChooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("image/png", image.type)
        val uri = image.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("com.torberix.qib.provider", uri.authority)
        assertEquals("/external_cache/www.share.example.png", uri.path)
        // Decoding the cached file shows that a real bitmap was written, not just that a URI was
        // handed out.
        assertNotNull(BitmapFactory.decodeFile(File(activity.externalCacheDir, "www.share.example.png").path))

        // Close hides the opened sheet
        activity.bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        AppHost.idle()
        (buttons.getChildAt(2) as ImageButton).performClick()
        AppHost.idle()
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, activity.bottomSheetBehavior.state)

        // Donate opens the shop
        donate.performClick()
        AppHost.idle()
        assertEquals(R.id.shopFragment, activity.navController.currentDestination!!.id)

        // off the map: the text with the app's link
        share.performClick()
        AppHost.idle()
        val textChooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, textChooser.action)
        val text = textChooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("text/plain", text.type)
        val message = text.getStringExtra(Intent.EXTRA_TEXT)!!
        // The message itself is the assertion text, so a failure shows what was shared.
        assertTrue(message, message.startsWith(activity.getString(R.string.share_text)))
        assertTrue(message, message.endsWith("https://play.google.com/store/apps/details?id=com.torberix.qib"))
    }
}
