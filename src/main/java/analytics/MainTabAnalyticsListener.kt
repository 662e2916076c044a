package analytics

/**
 * Told of what the user sees and does on the main ("all") tab of the search results.
 */
interface MainTabAnalyticsListener
