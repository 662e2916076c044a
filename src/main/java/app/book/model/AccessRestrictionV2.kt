package app.book.model

import java.io.Serializable

/** An access level that restricts a comic book, in the second form of the catalogue. */
data class AccessRestrictionV2(
    val level: String,
) : Serializable
