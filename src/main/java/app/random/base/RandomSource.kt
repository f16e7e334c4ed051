/*
 * Abstract factory for java.util.Random; each subclass decides how createRandom builds one.
 */
package app.random.base

import java.util.Random

/**
 * Hands out the [Random] that callers draw numbers from.
 */
abstract class RandomSource {
    abstract fun createRandom(): Random
}
