/*
 * Lets this package name analytics.AnalyticsParams directly; both names are one type.
 */
package app.analytics.params

typealias AnalyticsParams = analytics.AnalyticsParams
