/*
 * Lets the tracking package name analytics.AnalyticsParams; both are one type.
 */
package tracking

typealias AnalyticsParams = analytics.AnalyticsParams
