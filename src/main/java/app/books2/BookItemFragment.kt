/*
 * Holds a book item as its __typename plus one nullable wrapper per concrete type. Each wrapper
 * carries that type's own __typename and its availability snippet fragment, and which wrappers are
 * set follows the item's type.
 */
package app.books2

data class BookItemFragment(
  val __typename: String,
  val onAudioBook: OnAudioBook?,
  val onComicBook: OnComicBook?,
  val onTextBook: OnTextBook?,
  val onTextSerial: OnTextSerial?,
) {
  data class OnAudioBook(
    val __typename: String,
    val availabilitySnippetAudioBookFragment: AudioBookSnippetFragment,
  )

  data class OnComicBook(
    val __typename: String,
    val availabilitySnippetComicBookFragment: AvailabilitySnippetComicBookFragment,
  )

  data class OnTextBook(
    val __typename: String,
    val availabilitySnippetTextBookFragment: AvailabilitySnippetTextBook,
  )

  data class OnTextSerial(
    val __typename: String,
    val availabilitySnippetTextSerialFragment: AvailabilitySnippetTextSerialFragment,
  )
}
