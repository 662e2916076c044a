package app.graphql.adapters2

/**
 * The object that TextContainerAdapter reads and writes.
 */
data class PlaqueButtonWidget(
    val itemsHolder: ItemsHolder,
)
