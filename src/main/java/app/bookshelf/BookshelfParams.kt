/*
 * Holds the parameters for one bookshelf list: a required list kind plus optional filters that
 * default to null, made Serializable so it can be passed in serialized form.
 */
package app.bookshelf

import com.lanvivan.core.model.AuthorWorks
import com.lanvivan.core.model.bookshelf.BookshelfListKind
import java.io.Serializable

data class BookshelfParams(
    val kind: BookshelfListKind,
    val login: String? = null,
    val bookUuid: String? = null,
    val searchQuery: String? = null,
    val url: String? = null,
    val authorUuid: String? = null,
    val role: AuthorWorks.Role? = null,
    val topicUuid: String? = null,
) : Serializable
