/*
 * Lists the kinds of declaration that a position report can refer to.
 */
package text.position

enum class DeclarationKind {
    PACKAGE,
    CLASSIFIER,
}
