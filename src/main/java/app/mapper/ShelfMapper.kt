package app.mapper

import app.books2.BookshelfFragment
import com.lanvivan.core.model.Bookshelf

/** Convert a shelf card fragment to a Bookshelf. */
fun BookshelfFragment.toBookshelf(): Bookshelf {
    // Shelves built from this fragment are always marked published; the fragment carries no state
    // of its own.
    return Bookshelf(
        uuid = uuid,
        title = name,

        description = description,
        cover = cover.coverFragment.toImage(),
        user = user?.userFragment?.toUserProfile(),
        postsCount = posts.count,
        followersCount = followersCount,

        status = Bookshelf.State.PUBLISHED,
    )
}
