package app.book.model

/** A resource of the service (an impression, a comment, a post, a bookmark), known by its uuid. */
interface Resource2 {
    val uuid: String
}
