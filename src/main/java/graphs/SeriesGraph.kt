/*
 * Re-exports graph.SeriesGraph in graphs under its own name.
 */
package graphs

typealias SeriesGraph = graph.SeriesGraph
