/*
 * After the first failure, the failed flag makes every later call skip the delegate: writes
 * discard their bytes, and flush and close return at once. As a result, onError sees only that
 * first error and the delegate is not closed.
 */
package app.io

import okio.Buffer
import okio.ForwardingSink
import okio.Sink
import java.io.IOException

/** A Sink that catches errors on all of its operations and forwards them to [onError]. */
class ErrorCatchingSink(
    delegate: Sink,
    private val onError: (IOException) -> Unit
) : ForwardingSink(delegate) {

    private var failed = false

    override fun write(source: Buffer, byteCount: Long) {
        if (failed) {
            // The bytes are still removed from source, as a successful write would remove them, so
            // callers' buffers do not keep the unwritten data.
            source.skip(byteCount)
            return
        }
        try {
            super.write(source, byteCount)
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
            delegate.flush()
        } catch (e: IOException) {
            failed = true
            onError(e)
        }
    }
}
