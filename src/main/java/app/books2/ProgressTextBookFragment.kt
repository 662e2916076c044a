/*
 * Holds an optional progress entry pairing a type name with its ProgressFragment.
 */
package app.books2

data class ProgressTextBookFragment(
  val progress: Progress?
) {
  data class Progress(
    val __typename: String,
    val progressFragment: ProgressFragment
  )
}
