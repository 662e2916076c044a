/*
 * Pairs an author with a list of their works.
 */
package app.book.model

data class AuthorWithWorks(
    val author: Author,
    val works: List<Any>
)
