/*
 * Wraps an Iterable as a Source and calls a() once on the given scope at construction.
 */
package util.iterable

import cb.l_2

class IterableSource(scope: l_2, iterable: Iterable<Any>) : Source {
    val items: Iterable<Any> = iterable

    init {
        scope.a()
    }
}
