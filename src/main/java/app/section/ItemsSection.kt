package app.section

/**
 * A section that only lists its entries, with no paging cursor or filters.
 */
interface ItemsSection {
    val uuid: String
    val items: List<Any>
}
