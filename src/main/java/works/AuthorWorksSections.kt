package works

import androidx.annotation.StringRes
import com.lanvivan.app.R
import com.lanvivan.core.model.AudiobookAuthorWorks
import com.lanvivan.core.model.AuthorWorks
import com.lanvivan.core.model.BookAuthorWorks
import com.lanvivan.core.model.ComicbookAuthorWorks
import com.lanvivan.core.model.SeriesAuthorWorks

/** How many works a section on the author screen shows before "show all". */
private const val SECTION_SIZE = 10

/** The title of the author screen's section for this works group. */
@StringRes
fun AuthorWorks<*>.titleRes(): Int = when (this) {
    is AudiobookAuthorWorks -> R.string.author_works_audiobooks
    is BookAuthorWorks -> R.string.author_works_books
    is ComicbookAuthorWorks -> R.string.author_works_comicbooks
    is SeriesAuthorWorks -> R.string.author_works_series
    else -> R.string.author_works_books
}

/** "Show all" is offered when the group holds more works than the section shows. */
fun AuthorWorks<*>.isShowAllVisible(): Boolean = authors.size > SECTION_SIZE
