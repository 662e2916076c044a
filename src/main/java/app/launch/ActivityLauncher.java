/*
 * Declares a launch call taking an Activity, a Book and a boolean flag.
 */
package app.launch;

import android.app.Activity;

import app.book.model.Book;

public interface ActivityLauncher {
    void launch(Activity activity, Book book, boolean flag);
}
