/*
 * Holds an Item and its Int position. ItemAdapter2 fills Item's four nullable fragment slots,
 * setting only those whose type test matches __typename.
 */
package app.books2

data class SeriesItemFragment (
    val item: Item,
    val position: Int
) {
    data class Item (
        val __typename: String,
        val availabilitySnippetTextBookFragment: AvailabilitySnippetTextBook?,
        val availabilitySnippetTextSerialFragment: AvailabilitySnippetTextSerialFragment?,
        val availabilitySnippetAudioBookFragment: AudioBookSnippetFragment?,
        val availabilitySnippetComicBookFragment: AvailabilitySnippetComicBookFragment?
        )
}
