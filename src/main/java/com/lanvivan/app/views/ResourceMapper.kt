/*
 * Maps library navigation kinds and book subsets to drawable and string resource ids for icons,
 * badges, titles, subtitles and hints. Each function is a stateless lookup. Functions whose when
 * has no else must list every enum value, so adding a kind or subset stops compilation until it is
 * mapped there. Functions with an else branch quietly give a new value their default.
 */
package com.lanvivan.app.views

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lanvivan.R
import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository
import com.lanvivan.core.ui.utils.NavigationItemKind

object ResourceMapper {
  @DrawableRes
  fun kindIconRes(kind: NavigationItemKind): Int = when (kind) {
    NavigationItemKind.ALL_BOOKS -> R.drawable.ic_library_books_24dp
    NavigationItemKind.FINISHED -> R.drawable.ic_library_finished_24dp
    NavigationItemKind.DOWNLOADED -> R.drawable.ic_download_cloud_24dp
    NavigationItemKind.ADDED -> R.drawable.ic_library_pending
    NavigationItemKind.PERSONS -> R.drawable.ic_voice_24dp
    NavigationItemKind.QUOTES -> R.drawable.ic_quote_24dp
    NavigationItemKind.IMPRESSIONS -> R.drawable.ic_comment_24dp
    NavigationItemKind.SERIES -> R.drawable.ic_bookshelf_24dp
  }
  /**
   * Only QUOTES, IMPRESSIONS and SERIES have a badge; any other kind returns 0, which is not a
   * valid resource id, so callers must check for 0 before loading it.
   */
  @DrawableRes
  fun kindBadgeRes(kind: NavigationItemKind): Int = when (kind) {
    NavigationItemKind.QUOTES -> R.drawable.ic_diamond_14dp
    NavigationItemKind.IMPRESSIONS -> R.drawable.ic_sparks_14dp
    NavigationItemKind.SERIES -> R.drawable.ic_list_14dp
    else -> 0
  }
  /**
   * ALL, PENDING and ADDED share the 14dp books icon, while IN_PROGRESS uses a 24dp drawable.
   */
  @DrawableRes
  fun subsetIconRes(subset: MixedBooksRepository.Subset): Int = when(subset) {
    MixedBooksRepository.Subset.ALL -> R.drawable.ic_library_books_14dp
    MixedBooksRepository.Subset.FINISHED -> R.drawable.ic_library_finished_14dp
    MixedBooksRepository.Subset.IN_PROGRESS -> R.drawable.ic_library_in_progress_24dp
    MixedBooksRepository.Subset.PENDING -> R.drawable.ic_library_books_14dp
    MixedBooksRepository.Subset.ADDED -> R.drawable.ic_library_books_14dp
  }

  /**
   * Kinds other than QUOTES, IMPRESSIONS and SERIES fall back to the generic empty-library title.
   */
  @StringRes
  fun kindTitleRes(kind: NavigationItemKind): Int = when (kind) {
    NavigationItemKind.QUOTES -> R.string.quotes
    NavigationItemKind.IMPRESSIONS -> R.string.reviews_impressions
    NavigationItemKind.SERIES -> R.string.series_title
    else -> R.string.library_empty_title
  }

  @StringRes
  fun subsetTitleRes(subset: MixedBooksRepository.Subset): Int = when(subset) {
    MixedBooksRepository.Subset.ALL -> R.string.category_empty_all
    MixedBooksRepository.Subset.FINISHED -> R.string.finished_title
    MixedBooksRepository.Subset.IN_PROGRESS -> R.string.category_now_reading
    MixedBooksRepository.Subset.PENDING -> R.string.category_empty_pending
    MixedBooksRepository.Subset.ADDED -> R.string.category_empty_pending
  }
  /**
   * Both fallback lookups ignore their argument and return all_books_title for every input.
   */
  @StringRes
  fun subsetFallbackTitleRes(subset: MixedBooksRepository.Subset): Int {
    return R.string.all_books_title
  }
  @StringRes
  fun kindFallbackTitleRes(kind: NavigationItemKind): Int = R.string.all_books_title

  /**
   * Returns 0 for kinds without their own description, the same contract as kindBadgeRes.
   */
  @StringRes
  fun kindSubtitleRes(kind: NavigationItemKind): Int = when (kind) {
    NavigationItemKind.QUOTES -> R.string.library_quotes_empty_description
    NavigationItemKind.IMPRESSIONS -> R.string.library_impressions_empty_description
    NavigationItemKind.SERIES -> R.string.library_series_empty_description
    else -> 0
  }

  /**
   * PENDING and ADDED map to the same icon, title and description throughout this object.
   */
  @StringRes
  fun subsetSubtitleRes(subset: MixedBooksRepository.Subset): Int = when(subset) {
    MixedBooksRepository.Subset.ALL -> R.string.library_empty_description
    MixedBooksRepository.Subset.FINISHED -> R.string.library_finished_empty_description
    MixedBooksRepository.Subset.IN_PROGRESS -> R.string.library_in_progress_empty_description
    MixedBooksRepository.Subset.PENDING -> R.string.library_pending_empty_description
    MixedBooksRepository.Subset.ADDED -> R.string.library_pending_empty_description
  }

  /**
   * Hints likewise exist only for QUOTES, IMPRESSIONS and SERIES; other kinds yield 0.
   */
  @StringRes
  fun kindHintRes(kind: NavigationItemKind): Int = when (kind) {
    NavigationItemKind.QUOTES -> R.string.library_quotes_empty_hint
    NavigationItemKind.IMPRESSIONS -> R.string.library_impressions_empty_hint
    NavigationItemKind.SERIES -> R.string.library_series_empty_hint
    else -> 0
  }
}
