/*
 * Data holder for a bookshelf, nesting its cover and user fragments and a post total; the user may
 * be absent.
 */
package app.books2

data class BookshelfFragment(
    val cover: Cover,
    val name: String,
    val uuid: String,
    val user: User?,
    val posts: Posts,
    val followersCount: Int,
    val description: String,
) {
    data class Cover(
        val __typename: String,
        val coverFragment: CoverFragment,
    )

    data class User(
        val __typename: String,
        val userFragment: UserFragment,
    )

    data class Posts(
        val total: Int,
    )

}
