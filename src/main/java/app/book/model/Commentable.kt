package app.book.model

/** A resource that carries a comment thread. */
interface Commentable {
    val uuid: String
    val commentsCount: Int
}
