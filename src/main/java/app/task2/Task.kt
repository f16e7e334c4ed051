/*
 * Base class for named tasks that may point back to their TaskQueue, carry a timestamp and report
 * a size that each subclass computes; toString returns the name.
 */
package app.task2

/** A task that runs in a [TaskQueue]. */
abstract class Task(val name: String, val hidden: Boolean) {
    var queue: TaskQueue? = null
    /**
     * Stays -1 until a timestamp is assigned.
     */
    var timestamp: Long = -1
    abstract val size: Long
    override fun toString(): String = name
}
