/*
 * Joins stack frames into one bracketed, comma-separated string of each frame's toString; an empty
 * array gives "[]".
 */
package app.text

/**
 * A stack trace as one line of text, for the backend's logs.
 */
object StackTraceFormat {
    fun format(stackTrace: Array<StackTraceElement>): String = stackTrace.contentToString()
}
