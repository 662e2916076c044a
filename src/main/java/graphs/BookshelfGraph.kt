/*
 * Makes graph.BookshelfGraph importable from graphs under the same name.
 */
package graphs

typealias BookshelfGraph = graph.BookshelfGraph
