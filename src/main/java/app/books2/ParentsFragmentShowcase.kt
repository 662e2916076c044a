package app.books2

/**
 * parentsFragmentShowcase: the showcase's parent showcases, each read as fragmentShowcase.
 */
data class ParentsFragmentShowcase(
    val items: List<Parent>,
) {
    data class Parent(
        val typename: String,
        val comicPositionFragment: ComicPositionFragment,
    )
}
