/*
 * The analytics params type, under the name its callers import.
 */
package params

typealias AnalyticsParams = analytics.AnalyticsParams
