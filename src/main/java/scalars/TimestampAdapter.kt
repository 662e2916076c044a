/*
 * Package scalars reaches app.apollo.adapter's TimestampAdapter by this alias; one type.
 */
package scalars

typealias TimestampAdapter = app.apollo.adapter.TimestampAdapter
