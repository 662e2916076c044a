package app.books2

/**
 * createdAt is held as an Int, so the value must fit in 32 bits.
 */
data class ImpressionWithoutBookFragment(
    val uuid: String,
    val createdAt: Int,
    val creator: Creator,
    val emotions: List<Any?>,
    val likes: Likes,
    val message: String,
    val comments: Comments,
) {
    data class Creator(
        val __typename: String,
        val userFragment: UserFragment,
    )

    data class Likes(
        val __typename: String,
        val baseLikesFragment: BaseLikesFragment,
    )

    data class Comments(
        val total: Int,
    )
}
