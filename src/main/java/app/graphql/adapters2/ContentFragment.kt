package app.graphql.adapters2

/**
 * The object that SectionGroupsAdapter2 reads and writes.
 */
internal data class ContentFragment(
    val sectionGroups: List<Sections>,
) {
    /**
     * The object that SectionsAdapter2 reads and writes.
     */
    data class Sections(
        val sections: List<ActionFragment>,
    )
}
