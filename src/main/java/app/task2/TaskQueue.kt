package app.task2

/** The queue a [CacheEntry] belongs to. */
class Cache
