package app.resource;

import io.reactivex.Observable;

public interface BookSearchRepository extends ContentRepository {

    /**
     * Emits results as an untyped observable stream.
     */
    Observable searchBooks(String query, boolean exact, boolean local);
}
