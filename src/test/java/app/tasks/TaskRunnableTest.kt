/*
 * Exercises TaskRunnable with three kinds of target: a billing client whose callbacks receive a
 * BillingResult, a PendingTask filled from a Callable, and a Player given a PlaybackUpdate. Each
 * case builds the target, calls run synchronously on the test thread, and checks what the target
 * ended up holding.
 */
package app.tasks

import ads.PeriodId
import ads.PlaybackInfo
import ads.PlaybackUpdate
import ads.Player
import ads.PlaylistTimeline
import ads.Timeline
import async.PendingTask
import com.android.billingclient.api.BillingClientImpl
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesUpdatedListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import java.io.IOException
import java.util.concurrent.Callable

class TaskRunnableTest {

    @Test
    fun billingResultReachesThePurchasesListener() {
        var received: BillingResult? = null
        // The listener records the result and requires that no purchase list comes with it.
        val listener = PurchasesUpdatedListener { result, purchases -> received = result; assertNull(purchases) }
        val result = BillingResult.newBuilder().setResponseCode(0).build()
        TaskRunnable(BillingClientImpl(BillingCallbacks(listener)), result).run()
        assertSame(result, received)
    }

    @Test
    fun pendingTaskGetsTheCallablesResultOrException() {
        val done = PendingTask()
        TaskRunnable(done, Callable { "v" }).run()
        assertEquals("v", done.result)
        assertNull(done.exception)

        val failed = PendingTask()
        val error = IOException("down")
        // A checked exception thrown by the callable is stored as the very same instance.
        TaskRunnable(failed, Callable<String> { throw error }).run()
        assertSame(error, failed.exception)

        val broken = PendingTask()
        TaskRunnable(broken, Callable<String> { throw AssertionError("x") }).run()
        // An Error is not stored directly; the task's exception is instead exactly a
        // RuntimeException.
        assertEquals(RuntimeException::class.java, broken.exception!!.javaClass)
    }

    @Test
    fun aPlaybackUpdateTakesThePositionThatAdjustPositionReturns() {
        val timeline = PlaylistTimeline(arrayOf(Timeline(1)))
        // adjustPosition adds one second, so the asserted position shows whether its return value
        // was used rather than the update's raw position.
        val player = object : Player(PlaybackInfo(timeline, PeriodId("p0", -1), 0, 0)) {
            override fun adjustPosition(timeline: Timeline, periodId: PeriodId, positionUs: Long) = positionUs + 1_000_000
        }
        player.holders.add(Player.Holder())
        // One pending ack on the player, one ack in the update and positionChanged set make up the
        // case in which the test expects a discontinuity position to be recorded.
        player.pendingAcks = 1
        val update = PlaybackUpdate(PlaybackInfo(timeline, PeriodId("p1", -1), 5000, 5000))
        update.ackCount = 1
        update.positionChanged = true
        TaskRunnable(player, update).run()
        // The update's 5000 µs plus the 1 000 000 added by adjustPosition gives 1 005 000.
        assertEquals(1_005_000L, player.lastDiscontinuityPositionUs)
    }
}
