package analytics

/**
 * Told of what the user sees and does on a search results tab filtered to one kind of item.
 */
interface FilteredTabAnalyticsListener
