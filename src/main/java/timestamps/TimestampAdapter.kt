/*
 * Makes app.apollo's TimestampAdapter reachable under the timestamps package name.
 */
package timestamps

typealias TimestampAdapter = app.apollo.adapter.TimestampAdapter
