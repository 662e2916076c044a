package com.lanvivan.app.book2.fargment

// Updates the adapter's loading state and then its items.
internal suspend fun BookFragment.updateItems(items: List<*>, hasMore: Boolean) {
    // Loading state is set before the items, so the adapter sees the current hasMore when the new
    // list arrives.
    adapter.setLoading(hasMore)
    adapter.setItems(items, hasMore)
}
