package tracking

import com.lanvivan.core.model.AudiobookAuthorWorks
import com.lanvivan.core.model.AuthorWorks
import com.lanvivan.core.model.BookAuthorWorks
import com.lanvivan.core.model.ComicbookAuthorWorks
import com.lanvivan.core.model.SeriesAuthorWorks

/** The kind of content a works group holds, as analytics names it. */
fun AuthorWorks<*>.contentType(): String = when (this) {
    is AudiobookAuthorWorks -> "audiobook"
    is BookAuthorWorks -> "book"
    is ComicbookAuthorWorks -> "comicbook"
    is SeriesAuthorWorks -> "series"
    else -> "works"
}

/** The role the author has in a works group, as analytics names it. */
fun AuthorWorks<*>.contentName(): String = role.name.lowercase()
