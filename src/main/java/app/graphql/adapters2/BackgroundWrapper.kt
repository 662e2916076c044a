package app.graphql.adapters2

/**
 * The object that BackgroundWrapperAdapter reads and writes.
 */
data class BackgroundWrapper(
    val typename: String,
    val configurationSection: ConfigurationSection,
)
