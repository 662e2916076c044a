/*
 * Plain data model for an impression with its creator, emotion keys, likes, message and comment
 * total; Creator and Likes pair a __typename with a nested fragment object.
 */
package app.books2

import com.lanvivan.graphql.schema.type.EmotionKey

data class ImpressionWithoutBookFragment(
    val uuid: String,
    val createdAt: Int,
    val creator: Creator,
    val emotions: List<EmotionKey>,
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
        val baseLikesFragment: app.queries.BookshelfPostsQuery.Likes,
    )

    data class Comments(
        val total: Int,
    )
}
