/*
 * Named section holding an untyped list of items under its uuid.
 */
package app.section

data class FeatureSectionItems(
    val name: String,
    override val uuid: String,
    override val items: List<Any>,
) : ItemsSection
