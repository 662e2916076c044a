/*
 * Turns a series entry into a SeriesPart by converting whichever availability snippet its item
 * holds into a Book and picking a matching ResourceType; an entry with no usable snippet yields
 * null.
 */
package app.mapper

import app.book.model.Book
import app.book.model.SeriesPart
import app.books2.SeriesItemFragment
import com.lanvivan.core.model.ResourceType

/**
 * Snippets are tried in the order text book, serial, audiobook, comic, and the first non-null
 * conversion wins.
 */
private fun SeriesItemFragment.Item.resolveSource(): Book? =
  availabilitySnippetTextBookFragment?.toBookFromItem()
    ?: availabilitySnippetTextSerialFragment?.toBookFromRecord()
    ?: availabilitySnippetAudioBookFragment?.toBookSummary()
    ?: availabilitySnippetComicBookFragment?.toComicSummary()

private fun SeriesItemFragment.Item.resolveType(): ResourceType? = when {
  availabilitySnippetTextBookFragment != null -> ResourceType.BOOK
  availabilitySnippetTextSerialFragment != null -> ResourceType.BOOK
  availabilitySnippetAudioBookFragment != null -> ResourceType.AUDIOBOOK
  availabilitySnippetComicBookFragment != null -> ResourceType.COMICBOOK
  else -> null
}

fun SeriesItemFragment.toResource(): SeriesPart? {
  val position = position.toString()
  val source = item.resolveSource() ?: return null
  val type = item.resolveType() ?: return null
  return SeriesPart(positionLabel = position, resource = source, resourceType = type)
}
