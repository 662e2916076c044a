/*
 * Defines four book callbacks, each taking the book, the view, its position and its group
 * position, and adapts them to a BookActionListener so list items can report book events to one
 * implementer.
 */
package com.lanvivan.app.views

import android.view.View
import app.book.model.Book

interface BookItemActions {
  fun onBookOpen(book: Book,
                 view: View,
                 position: Int,
                 groupPosition: Int)

  fun onBookMore(book: Book,
                 view: View,
                 position: Int,
                 groupPosition: Int)

  fun onBookShare(book: Book,
                  view: View,
                  position: Int,
                  groupPosition: Int)

  fun onBookRemove(book: Book,
                   view: View,
                   position: Int,
                   groupPosition: Int)

  /**
   * Fixes view and position when the listener is built but calls groupPosition on every event, so
   * the group index is read when the event fires.
   */
  fun toBookItemListener(view: View,
                         position: Int = 0,
                         groupPosition: () -> Int = ZeroProviders.getZeroIntProvider()
  ) : BookActionListener {
    // Events are renamed on the way: delete goes to onBookRemove, long press to onBookShare, cover
    // click to onBookMore and selection to onBookOpen.
    return object : BookActionListener {
      override fun onBookDeleted(book: Book) {
        onBookRemove(book, view, position, groupPosition())
      }

      override fun onBookLongPressed(book: Book) {
        onBookShare(book, view, position, groupPosition())
      }

      override fun onBookCoverClicked(book: Book) {
        onBookMore(book, view, position, groupPosition())
      }

      override fun onBookSelected(book: Book) {
        onBookOpen(book, view, position, groupPosition())
      }
    }
  }
}
