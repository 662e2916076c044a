package app.books2

/**
 * childrenFragmentShowcase: the showcase's child showcases, each read as fragmentShowcase.
 */
data class ChildrenData(
    val items: List<Child>,
) {
    data class Child(
        val typename: String,
        val comicPositionFragment: ComicPositionFragment,
    )
}
