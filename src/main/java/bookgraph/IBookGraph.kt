/*
 * Lets this package name graph.IBookGraph by its short name.
 */
package bookgraph

typealias IBookGraph = graph.IBookGraph
