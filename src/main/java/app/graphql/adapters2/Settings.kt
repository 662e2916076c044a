package app.graphql.adapters2

/**
 * The object that SectionGroupsAdapter3 reads and writes.
 */
internal data class Settings(
    val sectionGroups: List<SectionGroup>,
)
