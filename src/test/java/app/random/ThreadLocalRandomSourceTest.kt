/*
 * Checks that ThreadLocalRandomSource returns ThreadLocalRandom.current() of whichever thread
 * calls it. This is tested on the test thread and on a second thread, whose pair is compared only
 * after join.
 */
package app.random

import org.junit.Assert.assertSame
import org.junit.Test
import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import kotlin.concurrent.thread

class ThreadLocalRandomSourceTest {
    @Test
    fun handsOutTheCallingThreadsRandom() {
        val source = ThreadLocalRandomSource()
        assertSame(ThreadLocalRandom.current(), source.createRandom())
        var pair: Pair<Random, Random>? = null
        thread { pair = source.createRandom() to ThreadLocalRandom.current() }.join()
        assertSame(pair!!.second, pair!!.first)
    }
}
