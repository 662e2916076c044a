package com.lanvivan.core.model

import app.book.model.Book2

class AuthorWorksItemsB(
    list: List<Book2>,
    role: AuthorWorks.Role,
) : AuthorWorksBase(list, role) {


    /**
     * New instance with entries matching item's uuid swapped in. Order is kept; with no match
     * nothing changes.
     */
    fun replaceItem(item: Book2): AuthorWorksItemsB {
        val newWorks = (this.authors as List<Book2>).map {
            if (it.uuid == item.uuid) item else it
        }
        return AuthorWorksItemsB(newWorks, this.role)
    }
}
