/*
 * Builds a Section2 whose books are null, passing its text fields up and keeping the posts
 * privately.
 */
package app.book.model

class PostList(
    uuid: String,
    title: String?,
    subtitle: String?,
    description: String?,
    footer: String?,
    posts: List<Post>,
) : Section2(
    uuid = uuid,
    title = title,
    subtitle = subtitle,
    description = description,
    footer = footer,
    books = null
) {
    private val posts = posts
}
