/*
 * Lets this package name analytics.AnalyticsParams directly; both names are one type.
 */
package app.analytics

typealias AnalyticsParams = analytics.AnalyticsParams
