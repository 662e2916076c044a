/*
 * Makes graph.BookGraph available under the app.graph package name.
 */
package app.graph

typealias BookGraph = graph.BookGraph
