package com.lanvivan.app.views

import android.view.View
import com.lanvivan.core.model.Book

/**
 * Actions on a book row of a list group: open it, its button, its menu, a long click. [groupPosition]
 * is the group's place in the list, [position] the row's place in its group.
 */
interface BookListener {
    fun onBookOpen(book: Book, view: View, groupPosition: Int, position: Int)

    fun onBookClick(book: Book, view: View, groupPosition: Int, position: Int)

    fun onBookMenu(book: Book, view: View, groupPosition: Int, position: Int)

    fun onBookLongClick(book: Book, view: View, groupPosition: Int, position: Int)

    /**
     * The row's listener: a tap on the row opens the book, its download button is the book's click;
     * the group position is read when the row is tapped.
     */
    fun createListener(view: View, position: Int, groupPosition: () -> Int): BookActionListener {
        return object : BookItemListener {
            override fun onBookLongPressed(book: Book) = onBookOpen(book, view, groupPosition(), position)

            override fun onBookSelected(book: Book) = onBookClick(book, view, groupPosition(), position)

            override fun onBookCoverClicked(book: Book) = onBookClick(book, view, groupPosition(), position)

            override fun onBookDeleted(book: Book) = onBookClick(book, view, groupPosition(), position)
        }
    }
}
