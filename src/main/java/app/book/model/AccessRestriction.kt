package app.book.model

import java.io.Serializable

/** An access level that restricts a book (a subscription name). */
data class AccessRestriction(
    val level: String,
) : Serializable
