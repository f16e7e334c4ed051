/*
 * Drives a SerialExecutor with VisibleTask, NotVisibleTask and ClearTask under Robolectric and
 * checks what reaches an ad session's WebView. One session "s1" is registered whose tracker wraps
 * the WebView. All tasks share one state object and run in the order they were enqueued. Each task
 * can set the tracker's ad state and load its JSON hierarchy into the WebView as a javascript:
 * URL.
 */
package app.task

import android.os.Looper
import android.webkit.WebView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PublishQueueTest {
    /**
     * Waits up to 5 s until the executor has neither an active nor a pending task. It idles the
     * main looper each round so that work the tasks post to the main thread also runs.
     */
    private fun SerialExecutor.finish() {
        val end = System.currentTimeMillis() + 5000
        while ((activeTask != null || pendingTasks.isNotEmpty()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun tasksRunInOrderAndPushTheStateToTheSessionWebView() {
        val webView = WebView(RuntimeEnvironment.getApplication())
        val tracker = t6.AdSessionStatePublisher(webView)
        // The registry is a shared singleton, so it is cleared before s1 is added and cleared
        // again at the end of the test.
        p6.AdSessionRegistry.instance.adSessions.apply { clear(); add(n6.AdSession("s1", tracker)) }
        val state = u6.PublishState()
        val shown = JSONObject("""{"views":1}""")
        val hidden = JSONObject("""{"views":2}""")
        val queue = SerialExecutor()

        // Each call builds a fresh task with the current nanoTime, so repeated shows differ only
        // in their timestamp, not in their hierarchy.
        fun show() = VisibleTask(state, hashSetOf("s1"), shown, System.nanoTime())
        fun pushed() = shadowOf(webView).lastLoadedUrl

        queue.enqueue(show())
        queue.enqueue(NotVisibleTask(state, hashSetOf("s1"), hidden, System.nanoTime()))
        queue.finish()
        // The later NotVisibleTask wins for both the state and the last URL, which shows the tasks
        // ran in enqueue order.
        assertEquals(t6.AdSessionStatePublisher.AdState.AD_STATE_NOTVISIBLE, tracker.state)
        assertEquals("javascript: omidBridge.setNativeViewHierarchy(${JSONObject.quote(hidden.toString())})", pushed())

        // An unchanged hierarchy is not resent until ClearTask forgets it.
        queue.enqueue(show())
        queue.finish()
        // The repeated show also leaves the ad state at not visible.
        assertEquals(t6.AdSessionStatePublisher.AdState.AD_STATE_NOTVISIBLE, tracker.state)
        queue.enqueue(ClearTask(state))
        queue.enqueue(show())
        queue.finish()
        assertEquals(t6.AdSessionStatePublisher.AdState.AD_STATE_VISIBLE, tracker.state)
        assertEquals("javascript: omidBridge.setNativeViewHierarchy(${JSONObject.quote(shown.toString())})", pushed())
        p6.AdSessionRegistry.instance.adSessions.clear()
    }
}
