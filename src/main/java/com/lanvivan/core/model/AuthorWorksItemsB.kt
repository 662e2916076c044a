/*
 * Holds an author's Book2 items under a role as an AuthorWorksBase.
 */
package com.lanvivan.core.model

import app.book.model.Book2

class BookAuthorWorks(
    items: List<Book2>,
    role: AuthorWorks.Role,
) : AuthorWorksBase(items, role) {


    fun replaceItem(item: Book2): BookAuthorWorks {
        // Replaces each match by uuid, keeping order and role; the receiver stays unchanged.
        val newWorks = (this.authors as List<Book2>).map {
            if (it.uuid == item.uuid) item else it
        }
        return BookAuthorWorks(newWorks, this.role)
    }
}
