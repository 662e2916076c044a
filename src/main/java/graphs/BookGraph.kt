/*
 * Names graph.IBookGraph as BookGraph within graphs: the same type, with no wrapper.
 */
package graphs

typealias BookGraph = graph.IBookGraph
