package com.lanvivan.core.model

import app.book.model.Comicbook

class AuthorWorksItemsC(
    list: List<Comicbook>,
    role: AuthorWorks.Role,
) : AuthorWorksBase(list, role) {

    /**
     * Builds a new instance with entries of equal uuid replaced. Order is kept; with no match
     * nothing changes.
     */
    fun replaceItem(item: Comicbook): AuthorWorksItemsC {
        val newWorks = (this.authors as List<Comicbook>).map {
            if (it.uuid == item.uuid) item else it
        }
        return AuthorWorksItemsC(newWorks, this.role)
    }
}
