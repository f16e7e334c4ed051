package app.random

import app.random.base.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * Generates random numbers using a [ThreadLocalRandom] instance.
 */
public class ThreadLocalRandomSource : RandomSource() {
    /**
     * Returns the calling thread's instance. Do not hand it to other threads.
     */
    override fun createRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
