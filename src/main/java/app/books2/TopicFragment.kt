/*
 * Topic with name, slug, book count and UUID, plus an optional parent holding the same fields.
 */
package app.books2

data class TopicFragment(
    val name: String,
    val slug: String,
    val totalBook: Int,
    val uuid: String,
    val parent: Parent?
) {

    data class Parent(
        val name: String,
        val slug: String,
        val totalBook: Int,
        val uuid: String
    )
}
