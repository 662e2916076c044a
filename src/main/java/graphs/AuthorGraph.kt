/*
 * Gives graph.AuthorGraph a second name in the graphs package.
 */
package graphs

typealias AuthorGraph = graph.AuthorGraph
