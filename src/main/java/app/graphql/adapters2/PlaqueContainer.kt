/*
 * Holds an optional meta color and typed PlaqueProperty items.
 */
package app.graphql.adapters2

data class PlaqueContainer(
    val metaColor: String?,
    val items: List<Item>
) {
    data class Item(
        val __typename: String,
        val plaqueProperty: PlaqueProperty
    )
}
