/*
 * Models a predicate tree as a root node id plus typed nodes, each wrapping one PlaquePredicate.
 */
package app.graphql.adapters2

data class PlaquePredicateTree(
    val rootNodeId: Int,
    val nodes: List<Node>
) {
    data class Node(
        val __typename: String,
        val plaquePredicate: PlaquePredicate,
    )
}
