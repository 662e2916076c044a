/*
 * The same TimestampAdapter alias under this package; one type.
 */
package af

typealias TimestampAdapter = app.apollo.adapter.TimestampAdapter
