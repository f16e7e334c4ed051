/*
 * Holds a layer id, name and visibility flag that defaults to false.
 */
package app.model

data class Layer(
    @JvmField
    val id: Long = 0,
    @JvmField
    var name: String? = null,
    @JvmField
    var visible: Boolean? = false
)
