/*
 * Immutable value pairing a __typename with five non-null fragment objects describing one book.
 */
package app.books2

data class SnippetBookFragment(
  val __typename: String,
  val bookFragment: BookFragment,
  val publisherBookFragment: PublisherBookFragment,
  val translatorsBookFragment: BookDetails,
  val topicsBookFragment: TopicsBookFragment,
  val subscriptionLevelsFragment: ExternalLinkFragmentHolder,
)
