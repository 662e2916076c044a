/*
 * Holds an author's series under a role, extending AuthorWorks<Any> directly rather than
 * AuthorWorksBase.
 */
package com.lanvivan.core.model

import app.book.model.Series

class SeriesAuthorWorks(
    items: List<Series>,
    role: AuthorWorks.Role,
) : AuthorWorks<Any>(items, role) {

    fun replaceItem(item: Series): SeriesAuthorWorks {
        // Maps to a fresh list, so the original wrapper is left untouched.
        val newWorks = (this.authors as List<Series>).map {
            if (it.uuid == item.uuid) item else it
        }
        return SeriesAuthorWorks(newWorks, this.role)
    }
}
