/*
 * Gives package scalar the name TimestampAdapter for app.apollo.adapter's own class.
 */
package scalar

typealias TimestampAdapter = app.apollo.adapter.TimestampAdapter
