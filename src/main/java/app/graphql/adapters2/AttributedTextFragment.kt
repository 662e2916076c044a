/*
 * Holds the items of an attributed text; each item carries its type name and three fragment views
 * of the same item.
 */
package app.graphql.adapters2

data class AttributedTextFragment(
    val items: List<Item>,
) {
    data class Item(
        val __typename: String,
        val attributedTextItemFragment: AttributedTextItemFragment,
        val textIconFragment: TextIconFragment,
        val styledTextFragment: StyledTextFragment,
    )
}
