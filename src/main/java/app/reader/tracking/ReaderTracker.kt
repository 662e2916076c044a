/*
 * Lets reader code use tracking.ReaderTracker under this package's name.
 */
package app.reader.tracking

typealias ReaderTracker = tracking.ReaderTracker
