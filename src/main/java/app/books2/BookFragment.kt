package app.books2

/**
 * The book fields every snippet selects: annotation, name, cover, ids, authors; only
 * editorAnnotation may be missing.
 */
data class BookFragment(
    val annotation: String,
    val name: String,
    val cover: Cover2,
    val uuid: String,
    val initUuid: String,
    val authors: List<Author>,
    val editorAnnotation: String?,
) {
    data class Cover2(
        val typename: String,
        val coverFragment: CoverFragment,
    )

    data class Author(
        val typename: String,
        val personFragment: PersonFragment,
    )
}
