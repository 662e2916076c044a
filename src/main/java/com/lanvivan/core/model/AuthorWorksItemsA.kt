package com.lanvivan.core.model

import app.book.model.Audiobook

class AuthorWorksItemsA(
    list: List<Audiobook>,
    role: AuthorWorks.Role
) : AuthorWorksBase(list, role) {


    /**
     * Returns a new instance with every entry sharing item's uuid replaced. Order is kept; with no
     * match the list is unchanged.
     */
    fun replaceItem(item: Audiobook): AuthorWorksItemsA {
        val newWorks = (this.authors as List<Audiobook>).map {
            if (it.uuid == item.uuid) item else it
        }
        return AuthorWorksItemsA(newWorks, this.role)
    }
}
