/*
 * A ContentRepository that also searches audiobooks by query, using exact and local flags.
 */
package app.resource;

import app.book.model.Audiobook;

import io.reactivex.Observable;

public interface BookSearchRepository extends ContentRepository {

    /**
     * Emits the audiobooks found.
     */
    Observable<Audiobook> searchBooks(String query, boolean exact, boolean local);
}
