package app.book.model

/** An item that search and the showcase list by its uuid, title and authors. */
interface Searchable {
    val uuid: String
    val title: String
    val authors: List<Author>
}
