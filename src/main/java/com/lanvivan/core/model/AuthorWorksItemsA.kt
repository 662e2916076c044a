/*
 * Holds an author's audiobooks under a role as an AuthorWorksBase.
 */
package com.lanvivan.core.model

import app.book.model.Audiobook

class AudiobookAuthorWorks(
    items: List<Audiobook>,
    role: AuthorWorks.Role
) : AuthorWorksBase(items, role) {


    fun replaceItem(item: Audiobook): AudiobookAuthorWorks {
        // Every entry with the same uuid is replaced; with no match, an equal list comes back.
        val newWorks = (this.authors as List<Audiobook>).map {
            if (it.uuid == item.uuid) item else it
        }
        return AudiobookAuthorWorks(newWorks, this.role)
    }
}
