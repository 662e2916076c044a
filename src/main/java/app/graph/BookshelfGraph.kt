/*
 * Makes graph.BookshelfGraph available under the app.graph package name.
 */
package app.graph

typealias BookshelfGraph = graph.BookshelfGraph
