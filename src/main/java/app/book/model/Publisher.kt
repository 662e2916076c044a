package app.book.model

import java.io.Serializable

/** The publisher of a comic book. */
data class Publisher(
    val uuid: String,
    val name: String,
) : Serializable
