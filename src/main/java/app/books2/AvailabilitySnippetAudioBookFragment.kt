/*
 * Holds an audiobook snippet plus its availability, and each level keeps its __typename beside its
 * fragment data.
 */
package app.books2

data class AvailabilitySnippetAudioBookFragment(
  val __typename: String,
  val availability: Availability,
  val snippetAudioBookFragment: SnippetAudioBookFragment,
) {
  data class Availability(
    val __typename: String,
    val availabilityFragment: AvailabilityFragment,
  )
}
