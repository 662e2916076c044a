package app.migration

/** A stored resource (book, audiobook, comic book) as the local tables keep it, found by its uuid. */
interface DomainCard {
    val uuid: String
}
