/*
 * Aliases app.apollo.adapter.TimestampAdapter here; both names are one type.
 */
package adapters

typealias TimestampAdapter = app.apollo.adapter.TimestampAdapter
