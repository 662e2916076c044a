/*
 * Lets the trackingparams package name analytics.AnalyticsParams; both are one type.
 */
package trackingparams

typealias AnalyticsParams = analytics.AnalyticsParams
