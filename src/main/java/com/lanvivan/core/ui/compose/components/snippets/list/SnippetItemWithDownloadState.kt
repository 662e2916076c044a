/*
 * Pairs an Identifiable item with a DownloadState. createFor picks an availability flag from the
 * item's runtime type: purchased books and followed series, bookshelves or profiles count as
 * available, while authors, showcase navigation and any other type do not. create then passes that
 * flag and a progress value to DownloadState.of.
 */
package com.lanvivan.core.ui.compose.components.snippets.list

import app.book.model.Author
import app.book.model.isPurchased
import com.lanvivan.core.model.Book
import model.Identifiable
import app.book.model.Series
import app.book.model.ShowcaseNavigation
import app.download.ui.DownloadState
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.model.UserProfile

data class SnippetItemWithDownloadState(
	val item: Identifiable,
	val downloadState: DownloadState,
) {

	companion object Factory {

		fun createFor(item: Identifiable): SnippetItemWithDownloadState {
			// Identifiable is not sealed: any other item, like a navigation entry, is not available.
			return when (item) {
				is Book -> create(item, isAvailable = item.isPurchased)
				is Author -> create(item, isAvailable = false)
				is Series -> create(item, isAvailable = item.isFollowing)
				is Bookshelf -> create(item, isAvailable = item.isFollowing)
				is UserProfile -> create(item, isAvailable = item.isFollowing)
				is ShowcaseNavigation -> create(item, isAvailable = false)
				else -> create(item, isAvailable = false)
			}
		}

		/**
		 * progress defaults to 100, and createFor never overrides it, so any other progress value
		 * must come through a direct call to create.
		 */
		fun create(
			item: Identifiable,
			isAvailable: Boolean,
			progress: Int = 100,
		): SnippetItemWithDownloadState {
			return SnippetItemWithDownloadState(item, DownloadState.of(isAvailable, progress))
		}

	}
}
