/*
 * Lets this package name graph.BookshelfGraph by its short name.
 */
package bookgraph

typealias BookshelfGraph = graph.BookshelfGraph
