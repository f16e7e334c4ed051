/*
 * Exposes an optional source file, which is null when there is none.
 */
package text.position

interface SourceProvider {
    val source: SourceFile?
}
