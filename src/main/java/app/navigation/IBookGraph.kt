/*
 * Lets app.navigation code use graph.IBookGraph by the same name.
 */
package app.navigation

typealias IBookGraph = graph.IBookGraph
