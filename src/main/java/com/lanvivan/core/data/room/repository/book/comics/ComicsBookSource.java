/*
 * Declares a stream of a comic book by uuid, with flags for including hidden items and forcing a
 * refresh.
 */
package com.lanvivan.core.data.room.repository.book.comics;

import io.reactivex.Observable;

import app.book.model.Comicbook;

public interface ComicsBookSource {

    Observable<Comicbook> observeComicsBook(String bookUuid, boolean includeHidden, boolean forceRefresh);

}
