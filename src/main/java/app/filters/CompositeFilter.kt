package app.filters

/**
 * Composite filter is considered treated as accepted if all items are accepted
 */
class CompositeFilter(
    private val filters: List<StringFilter>,
) : StringFilter {

    /**
     * An empty list accepts everything; otherwise stops at the first rejecting filter.
     */
    override fun accept(value: String): Boolean {
        if (filters.isEmpty()) {
            return true
        }
        filters.forEach { filter ->
            if (!filter.accept(value)) {
                return false
            }
        }
        return true
    }

    var index: Int = 0
    var description: String = ""
}
