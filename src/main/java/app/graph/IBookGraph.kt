/*
 * Makes graph.IBookGraph available under the app.graph package name.
 */
package app.graph

typealias IBookGraph = graph.IBookGraph
