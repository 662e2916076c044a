package featurebutton;

import app.book.model.Book;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.i_2;

/**
 * Per-book operations; load also receives a one-argument Kotlin function.
 */
public interface FeatureActions {
    i_2 observe(Book book);

    void load(Book book, Function1 function1);
}
