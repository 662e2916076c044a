/*
 * Makes graph.SeriesGraph available under the app.graph package name.
 */
package app.graph

typealias SeriesGraph = graph.SeriesGraph
