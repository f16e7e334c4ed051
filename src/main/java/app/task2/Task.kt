package app.task2

/** cache entry */
abstract class CacheEntry(val name: String, val hidden: Boolean) {
    var owner: Cache? = null
    /**
     * Stays -1 until a timestamp is assigned.
     */
    var timestamp: Long = -1
    abstract val size: Long
    override fun toString(): String = name
}
