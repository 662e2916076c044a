/*
 * Models a shelf section with a name, a uuid and a cursor-marked page of books.
 */
package app.books2

data class ShelvesSectionFragment(
    val items: Items,
    val name: String,
    val uuid: String,
) {
    data class Items(
        val cursor: String,
        val page: List<Page>,
    )

    data class Page(
        val __typename: String,
        val bookshelfFragment: BookshelfFragment,
    )
}
