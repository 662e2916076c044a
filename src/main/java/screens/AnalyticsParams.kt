/*
 * Package screens names analytics.AnalyticsParams here, so values pass between both names without
 * conversion.
 */
package screens

typealias AnalyticsParams = analytics.AnalyticsParams
