package app.model

/**
 * visible is nullable but defaults to false; it is null only when passed explicitly.
 */
data class Layer(
    val id: Long = 0,
    var name: String? = null,
    var visible: Boolean? = false
)
