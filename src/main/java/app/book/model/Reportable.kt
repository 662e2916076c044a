package app.book.model

/** A resource the user can report as spam, by its uuid. */
interface Reportable {
    val uuid: String
}
