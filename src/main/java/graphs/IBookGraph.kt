/*
 * Makes graph.IBookGraph importable from graphs under the same name.
 */
package graphs

typealias IBookGraph = graph.IBookGraph
