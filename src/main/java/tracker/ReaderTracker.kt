/*
 * Lets the tracker package name tracking.ReaderTracker; both are one type.
 */
package tracker

typealias ReaderTracker = tracking.ReaderTracker
