/*
 * The same class as app.apollo.adapter.TimestampAdapter, under package scalaradapters; no new
 * type.
 */
package scalaradapters

typealias TimestampAdapter = app.apollo.adapter.TimestampAdapter
