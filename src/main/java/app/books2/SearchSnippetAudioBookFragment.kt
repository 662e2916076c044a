package app.books2

/**
 * Unlike the adapters' fragment fields, both fragments here are non-null.
 */
data class SearchSnippetAudioBookFragment(
  /**
   * The name of the current Object type at runtime.
   */
  val __typename: String,
  val book: Book,
  val snippetAudioBookFragment: SnippetAudioBookFragment
) {
  data class Book(
    /**
     * The name of the current Object type at runtime.
     */
    val __typename: String,
    val bookTagsFragment: BookTagsFragment
  )
}
