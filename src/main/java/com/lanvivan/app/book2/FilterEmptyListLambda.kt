package com.lanvivan.app.book2

/**
 * Passes [items] through unchanged, or yields an empty list while the state is restricted.
 */
internal class FilterEmptyListLambda {
    /**
     * Restriction wins over content, so a restricted state never exposes items, even non-empty
     * ones.
     */
    suspend operator fun invoke(state: BookViewModel.ViewState, items: List<Any?>): List<Any?>
        = if (state.isRestricted) emptyList() else items
}
