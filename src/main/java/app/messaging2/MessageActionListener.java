/*
 * Callbacks for an error message, a Book's checked toggle, and a Book title change.
 */
package app.messaging2;

import app.book.model.Book;

public interface MessageActionListener {
    public abstract void onError(String errorMessage);
    public abstract void onItemChecked(Book book, boolean checked);
    public abstract void onItemTitleChanged(Book book, String title);
}
