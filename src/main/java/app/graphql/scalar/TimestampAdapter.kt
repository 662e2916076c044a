/*
 * Lets code in this package name the Apollo timestamp adapter directly.
 */
package app.graphql.scalar

typealias TimestampAdapter = app.apollo.adapter.TimestampAdapter
