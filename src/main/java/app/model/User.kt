/*
 * Holds a user record: id defaults to 1, and the other fields are nullable.
 */
package app.model

data class User(
    @JvmField
    val id: Long = 1,
    @JvmField
    var appInstanceId: String? = null,
    @JvmField
    var email: String? = null,
    @JvmField
    var feedbackId: Long? = null,
    @JvmField
    var newsId: Long? = null
)
