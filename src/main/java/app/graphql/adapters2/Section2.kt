package app.graphql.adapters2

/**
 * A light layout section as SectionAdapter2 reads it: its section groups (SectionsAdapter4), each a
 * list of typed light sections (TypedNodeAdapter4).
 */
data class Section2(
    val id: String,
    val name: String,
    val sectionGroups: List<Data>,
) {
    data class Data(
        val sections: List<SectionGroup>,
    )

    data class SectionGroup(
        val __typename: String,
        val section: LightSectionFragment,
    )
}
