/*
 * Robolectric tests for bridge handlers that react to controller messages. Each test installs a
 * fresh Controller, registers handlers under message type names and delivers JSON messages. It
 * then checks the resulting views, replies and reports, and the covered area computeVisibleArea
 * returns as views are stacked over an ad.
 */
package app.bridge

import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.View.MeasureSpec
import android.widget.FrameLayout
import com.adcolony.sdk.AdContainer
import com.adcolony.sdk.Controller
import com.adcolony.sdk.ControllerMessage
import com.adcolony.sdk.SdkCore
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.UUID
import java.util.zip.CRC32

@RunWith(RobolectricTestRunner::class)
class BridgeTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun freshController() {
        // A new Controller per test starts sent and reports afresh; single() and the destructuring
        // below count on that.
        SdkCore.controller = Controller()
    }

    /**
     * Assertions follow each call directly, so the handlers must have finished by the time receive
     * returns.
     */
    private fun deliver(type: String, json: String) = SdkCore.getController().receive(ControllerMessage(type, 1, JSONObject(json)))

    @Test
    fun createdTextViewTakesLaterMessages() {
        val container = AdContainer(context).apply { containerId = 7; adSessionId = "s1" }
        SdkCore.addHandler("TextView.create", TextViewCreateHandler(container))
        // The fourth quote opens a key, giving the brace-less fragment
        // "container_id":7,"ad_session_id":"s1","id":3, which is spliced into each message.
        val ids = """"container_id":7,"ad_session_id":"s1","id":3"""
        deliver("TextView.create", """{$ids,"editable":true,"text":"old","width":100,"height":40}""")

        // The editable create message stores the view in editableViews under its id, 3.
        val view = container.editableViews[3]!!
        assertSame(container, view.parent)
        assertEquals("old", view.getText().toString())
        assertEquals(View.INVISIBLE, view.visibility)

        deliver("TextView.set_text", """{$ids,"text":"new"}""")
        // Aimed at id 4, which was never created, so view 3 keeps "new".
        deliver("TextView.set_text", """{"container_id":7,"ad_session_id":"s1","id":4,"text":"other"}""")
        deliver("TextView.set_visible", """{$ids,"visible":true}""")
        deliver("TextView.get_text", """{$ids}""")
        assertEquals("new", view.getText().toString())
        assertEquals(View.VISIBLE, view.visibility)
        // get_text answers through the controller's sent list, and single() also shows that
        // nothing else was sent.
        assertEquals("new", SdkCore.getController().sent.single().data.getString("text"))

        // remove: an id that was never created is reported, the created view is detached
        SdkCore.addHandler("TextView.remove", TextViewRemoveHandler(container))
        deliver("TextView.remove", """{"container_id":7,"ad_session_id":"s1","id":4}""")
        deliver("TextView.remove", """{$ids}""")
        // Only the unknown id is reported; removing view 3 adds no entry.
        assertEquals(listOf("TextView.remove: 4"), SdkCore.getController().ads().reports)
        assertEquals(null, view.parent)
    }

    @Test
    fun replyHandlersAnswerWithCrcAndUuids() {
        SdkCore.addHandler("crc32", Crc32Handler(SdkCore.getController()))
        SdkCore.addHandler("uuids", UuidHandler(SdkCore.getController()))
        deliver("crc32", """{"data":"hello"}""")
        deliver("uuids", """{"number":3}""")

        // Destructuring takes the first two sent messages in delivery order: the crc reply first,
        // then the uuids reply.
        val (crc, uuids) = SdkCore.getController().sent
        assertEquals("reply", crc.type)
        // CRC32.value is a Long in 0..2^32-1; toInt keeps its low 32 bits to match the int in the
        // reply.
        assertEquals(CRC32().apply { update("hello".toByteArray()) }.value.toInt(), crc.data.getInt("crc32"))
        val list = uuids.data.getJSONArray("uuids")
        val values = (0 until list.length()).map { UUID.fromString(list.getString(it)) }
        assertEquals(3, values.toSet().size)
    }

    @Test
    fun visibleAreaReportsTheCoveredPart() {
        val root = FrameLayout(context)
        val holder = FrameLayout(context).also { root.addView(it) }
        val adParent = FrameLayout(context).also { holder.addView(it) }
        val ad = View(context).also { adParent.addView(it, FrameLayout.LayoutParams(100, 100)) }
        val area = Rect(0, 0, 100, 100)
        // Added views have no bounds until measured and laid out, so this runs again after each
        // addition.
        fun layout() {
            root.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY))
            root.layout(0, 0, 200, 200)
        }
        layout()
        // With nothing drawn over the ad, the result is 0, so the call measures the covered part
        // of area.
        assertEquals(0f, ViewUtils.computeVisibleArea(ad, area, 1e6f, false))

        // Added to holder after adParent, so it lies above the ad; its 100x50 covers the ad's top
        // half, 5000.
        View(context).also { it.setBackgroundColor(Color.RED); holder.addView(it, FrameLayout.LayoutParams(100, 50)) }
        layout()
        assertEquals(5000f, ViewUtils.computeVisibleArea(ad, area, 1e6f, false))
        // The third argument caps the result: min(5000, 3000) = 3000.
        assertEquals(3000f, ViewUtils.computeVisibleArea(ad, area, 3000f, false))

        // A second obstacle apart from the first: each covers its whole part, 5000 + 2500.
        View(context).also { it.setBackgroundColor(Color.BLUE); holder.addView(it, FrameLayout.LayoutParams(50, 50).apply { topMargin = 50 }) }
        layout()
        assertEquals(7500f, ViewUtils.computeVisibleArea(ad, area, 10000f, false))

        // A later sibling of the ad in its own parent covers 25x50 of the rest: 10000 - 1250.
        View(context).also { it.setBackgroundColor(Color.GREEN); adParent.addView(it, FrameLayout.LayoutParams(25, 50).apply { leftMargin = 50; topMargin = 50 }) }
        layout()
        // The green view overlaps neither red (rows 0-50) nor blue (columns 0-50), so its 1250
        // adds in full.
        assertEquals(8750f, ViewUtils.computeVisibleArea(ad, area, 10000f, false))
    }
}
