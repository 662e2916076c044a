/*
 * Lets package screen.params use analytics.AnalyticsParams by its own name; same type.
 */
package screen.params

typealias AnalyticsParams = analytics.AnalyticsParams
