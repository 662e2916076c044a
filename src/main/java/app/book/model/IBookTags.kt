/*
 * Serializable book tags whose fields all default to null when not given.
 */
package app.book.model

import java.io.Serializable

data class BookTags(
    val yearOfRating: Int? = null,
    val drugs: Boolean? = null,
    val characters: Boolean? = null,
) : Serializable
