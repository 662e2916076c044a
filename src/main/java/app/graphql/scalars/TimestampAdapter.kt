/*
 * Lets code in this package name the Apollo timestamp adapter directly.
 */
package app.graphql.scalars

typealias TimestampAdapter = app.apollo.adapter.TimestampAdapter
