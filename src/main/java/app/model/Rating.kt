/*
 * Holds an object's rating, total and reviewer count, every field nullable.
 */
package app.model

data class Rating (
    var osmId: String? = null,
    var objectType: String? = null,
    var name: String? = null,
    var value: Int? = null,
    var ratingTotal: Double? = null,
    var numberOfReviewers: Int? = null
)
