package app.sync6

import com.lanvivan.core.data.sync.ResolvedBy

/**
 * Picks the card to keep among conflicting cards of one book: the only active card,
 * else the most recently accessed active card, else the most recently accessed card
 * that has conflict data, else the last card.
 */
internal object BookResolver {
    /**
     * Throws IllegalArgumentException on an empty list, so a non-empty list always gets a result,
     * at worst its last card.
     */
    internal fun resolveActiveBook(books: List<BookCard>): Pair<ResolvedBy, BookCard> {
        if (books.isEmpty()) throw IllegalArgumentException("Conflict with empty books list")
        var candidate: Pair<ResolvedBy, BookCard>? = null
        val active = books.filter { it.isInProgress }
        if (active.size == 1) candidate = ResolvedBy.SingleActiveCard to active.first()
        // The cards with conflict data are tried only when no card is active.
        if (active.size > 1) candidate = ResolvedBy.MultipleActiveCards to active.pickLatest()!!
        if (candidate == null) {
            // Cards without conflict data are skipped, which keeps the card!! in pickLatest
            // from failing here.
            val unActive = books.filter { it.card != null }
            candidate = unActive.pickLatest()?.let { ResolvedBy.MultipleUnActiveCards to it }
        }
        return candidate ?: (ResolvedBy.FallbackLast to books.last())
    }

    // On equal access times the earlier card wins; a missing time counts as 0.
    private fun List<BookCard>.pickLatest(): BookCard? =
        maxByOrNull { it.card!!.accessedAt ?: 0L }
}
