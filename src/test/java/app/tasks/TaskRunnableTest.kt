package app.tasks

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
        TaskRunnable(failed, Callable<String> { throw error }).run()
        assertSame(error, failed.exception)

        val broken = PendingTask()
        TaskRunnable(broken, Callable<String> { throw AssertionError("x") }).run()
        assertEquals(RuntimeException::class.java, broken.exception!!.javaClass)
    }
}
