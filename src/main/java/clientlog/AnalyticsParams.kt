/*
 * Gives analytics.AnalyticsParams a name in this package.
 */
package clientlog

typealias AnalyticsParams = analytics.AnalyticsParams
