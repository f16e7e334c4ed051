/*
 * Checks that ErrorCatchingSink passes writes through to its delegate unchanged. Once the delegate
 * throws, the sink hands that IOException to its callback a single time and stops calling the
 * delegate for later writes, flush and close.
 */
package app.io

import okio.Buffer
import okio.Sink
import okio.Timeout
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.IOException

class ErrorCatchingSinkTest {
    @Test
    fun passesWritesThrough() {
        val out = Buffer()
        // The callback throws, so any error reported during a plain write would fail this test
        // instead of being swallowed.
        ErrorCatchingSink(out) { throw AssertionError(it) }.write(Buffer().writeUtf8("hi"), 2)
        assertEquals("hi", out.readUtf8())
    }

    @Test
    fun reportsTheFirstErrorOnceAndSkipsLaterCalls() {
        var delegateCalls = 0
        val failing = object : Sink {
            override fun write(source: Buffer, byteCount: Long) { delegateCalls++; throw IOException("disk full") }
            override fun flush() { delegateCalls++ }
            override fun close() { delegateCalls++ }
            override fun timeout() = Timeout.NONE
        }
        val errors = mutableListOf<IOException>()
        val sink = ErrorCatchingSink(failing) { errors += it }
        val data = Buffer().writeUtf8("abcdef")
        sink.write(data, 3)
        sink.write(data, 3)
        sink.flush()
        sink.close()
        assertEquals(listOf("disk full"), errors.map { it.message })
        // Only the first write reached the delegate; the second write, flush and close never
        // called it.
        assertEquals(1, delegateCalls)
        // Six bytes went in and three are left. The delegate read none before throwing, so exactly
        // one 3-byte write was taken from the source on the sink's side.
        assertEquals(3L, data.size)
    }
}
