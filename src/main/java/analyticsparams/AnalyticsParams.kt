/*
 * Lets this package name analytics.AnalyticsParams directly; both names are one type.
 */
package analyticsparams

typealias AnalyticsParams = analytics.AnalyticsParams
