/*
 * Interface for book features: observe gives a Flow for a book, and load takes a one-argument
 * callback.
 */
package featurebutton;

import app.book.model.Book;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

public interface FeatureActions {
    Flow observe(Book book);

    void load(Book book, Function1 function1);
}
