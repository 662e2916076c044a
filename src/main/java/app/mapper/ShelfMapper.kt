/*
 * Converts a bookshelf card fragment into a published Bookshelf.
 */
package app.mapper

import app.books2.BookshelfFragment
import com.lanvivan.core.model.Bookshelf

/** Convert a shelf card fragment to a Bookshelf. */
fun BookshelfFragment.toBookshelf(): Bookshelf {
    // Starts from a default Bookshelf and overrides fields. The creator is null without a user,
    // and the state is always PUBLISHED.
    return Bookshelf().copy(
        uuid = uuid,
        title = name,

        annotation = description,
        cover = cover.coverFragment.toImage(),
        creator = user?.userFragment?.toUserProfile(),
        postsCount = posts.total,
        followersCount = followersCount,

        state = Bookshelf.State.PUBLISHED,
    )
}
