/*
 * Gives the events package ReaderTracker, the same type as tracking.ReaderTracker.
 */
package events

typealias ReaderTracker = tracking.ReaderTracker
