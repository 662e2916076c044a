/*
 * Declares Rx-based loading and saving of a book's loaded LorleVik value, keyed by user ID and
 * book context.
 */
package com.lanvivan.reader.book.feature.numeration;

import book.BookContext;

import io.reactivex.Completable;
import io.reactivex.Maybe;

public interface LorleVikRepository {

    /**
     * The returned Maybe may emit one value, complete empty, or fail.
     */
    Maybe<LorleVikInitializerState.Loaded.BookLorleVik> loadBookLorleVik(
            String userId,
            BookContext bookContext
    );

    Completable saveBookLorleVik(String userId, BookContext bookContext, LorleVikInitializerState.Loaded.BookLorleVik bookLorleVik);
}
