/*
 * Fills a RelatedSectionView with one author entry for a best-match search result. It sets a
 * header keyed by the author's uuid, then a single clickable name, then a localized title, and
 * calls finish last.
 */
package com.lanvivan.app.adapters

import android.content.Context
import com.lanvivan.R
import com.lanvivan.app.views.RelatedSectionView
import com.lanvivan.core.model.Author
import com.lanvivan.core.model.SearchResult

/**
 * Binding function for author items in best match
 */
internal class AuthorBindAction(
    private val context: Context,
    private val onAuthorClick: (author: Author) -> Unit
) : (RelatedSectionView, Author, SearchResult.BestMatch.State, Boolean) -> Unit {

    override fun invoke(
        view: RelatedSectionView,
        data: Author,
        state: SearchResult.BestMatch.State,
        isSelected: Boolean
    ) {
        bindAuthor(view, data, state, isSelected)
    }

    private fun bindAuthor(
        view: RelatedSectionView,
        data: Author,
        state: SearchResult.BestMatch.State,
        isSelected: Boolean
    ) {
        // Both string arguments are the literal "author", and the header takes its key from the
        // author's uuid.
        view.bindHeader(data.uuid, "author", "author")
        // AuthorClickAction wraps this same author with onAuthorClick, so tapping the name passes
        // the bound author to the callback rather than a lookup made at click time.
        view.addItem(data.name, AuthorClickAction(onAuthorClick, data))
        view.setTitle(context.getString(R.string.search_related_author_books_title))
        // finish comes only after the header, item and title are set.
        view.finish()
    }
}
