package app.book.model

/** An item a showcase section or a search list presents: a shelf, a statistics card, a banner. */
interface Presentable : Identifiable {
    val uuid: String
}
