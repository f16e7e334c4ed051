package app.io

import fc.b0_2
import fc.g_2
import fc.l_2
import java.io.IOException

/** A Sink that catches errors on all of its operations and forwards them to [onError]. */
class ErrorCatchingSink(
    delegate: b0_2,
    private val onError: (IOException) -> Unit
) : l_2(delegate) {

    /**
     * Set by the first IOException; every later call skips the delegate, so onError runs at most
     * once per sink.
     */
    private var failed = false

    override fun S(source: g_2, byteCount: Long) {
        if (failed) {
            source.o(byteCount)
            return
        }
        try {
            super.S(source, byteCount)
        } catch (e: IOException) {
            failed = true
            onError(e)
        }
    }

    override fun close() {
        if (failed) return
        try {
            super.close()
        } catch (e: IOException) {
            failed = true
            onError(e)
        }
    }

    override fun flush() {
        if (failed) return
        try {
            l.flush()
        } catch (e: IOException) {
            failed = true
            onError(e)
        }
    }
}
