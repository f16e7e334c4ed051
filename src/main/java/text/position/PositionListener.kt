/*
 * Defines a callback that reports a position in a file, with optional end text, declaration kind
 * and class or enum name. NoOpListener reports itself as disabled and ignores every report.
 */
package text.position

interface PositionListener {
    val isEnabled: Boolean
    fun report(
        filePath: String,
        position: Position,
        endText: String?,
        declarationKind: DeclarationKind?,
        classOrEnumName: String?
    )

    object NoOpListener : PositionListener {
        override val isEnabled = false
        override fun report(
            filePath: String,
            position: Position,
            endText: String?,
            declarationKind: DeclarationKind?,
            classOrEnumName: String?
        ) {
        }
    }
}
