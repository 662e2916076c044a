/*
 * Holds an author's comic books under a role; replaceItem swaps in an updated one.
 */
package com.lanvivan.core.model

import app.book.model.Comicbook

class ComicbookAuthorWorks(
    items: List<Comicbook>,
    role: AuthorWorks.Role,
) : AuthorWorksBase(items, role) {

    fun replaceItem(item: Comicbook): ComicbookAuthorWorks {
        // All entries sharing the uuid are replaced, and order is kept.
        val newWorks = (this.authors as List<Comicbook>).map {
            if (it.uuid == item.uuid) item else it
        }
        return ComicbookAuthorWorks(newWorks, this.role)
    }
}
