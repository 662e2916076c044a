package app.books2

/**
 * An audiobook as list queries select it: its availability and the snippet fields, read from the
 * same JSON object by AvailabilitySnippetFragmentAdapter.
 */
data class AudioBookSnippetFragment(
    val typename: String,
    val availability: AudioBookAvailability,
    val snippetAudioBookFragment: SnippetAudioBookFragment,
) {
    data class AudioBookAvailability(
        val typename: String,
        val availabilityFragment: AvailabilityFragment,
    )
}
