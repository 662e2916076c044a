/*
 * Exposes childmode.ChildAnalyticsHelper under this package by a type alias.
 */
package app.childmode.analytics

typealias ChildAnalyticsHelper = childmode.ChildAnalyticsHelper
