/*
 * Holds a line and column pair, where (-1, -1) marks an undefined position.
 */
package text.position

import java.io.Serializable

data class Position(val line: Int, val column: Int) : Serializable {
    companion object {
        val UNDEFINED = Position(-1, -1)
    }
}
