package app.book.model

import java.io.Serializable

/**
 * One section of a showcase: its header fields; each subtype keeps its own items (books, banners,
 * posts, ...). The items passed here are not kept: every subtype passes null or holds its own.
 */
abstract class Section2(
    val uuid: String,
    val title: String?,
    val subtitle: String?,
    val description: String?,
    val footer: String?,
    books: List<Any>?,
) : Serializable
