package app.model

/**
 * The id defaults to 1, the same default used by Entitlement.
 */
data class User(
    val id: Long = 1,
    var appInstanceId: String? = null,
    var email: String? = null,
    var feedbackId: Long? = null,
    var newsId: Long? = null
)
