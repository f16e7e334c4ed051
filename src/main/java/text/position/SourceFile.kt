/*
 * Describes a named source file together with its position.
 */
package text.position

interface SourceFile {
    val name: String
    val position: Position
}
