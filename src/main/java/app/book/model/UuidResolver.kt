package app.book.model

import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.model.UserProfile

/**
 * The when has no else branch, so it must cover every subtype of Identifiable or it will not
 * compile.
 */
fun Identifiable.resolveUuid(): String =
    when (this) {
        is Book -> uuid
        is Author -> uuid
        is Bookshelf -> uuid
        is Series -> uuid
        is KeyedContent -> getContentKey()
        is UserProfile -> login
    }
