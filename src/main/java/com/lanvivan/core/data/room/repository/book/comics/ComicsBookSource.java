package com.lanvivan.core.data.room.repository.book.comics;

import io.reactivex.Observable;

public interface ComicsBookSource {

    /**
     * Same flags as the text source.
     */
    Observable observeComicsBook(String bookUuid, boolean includeHidden, boolean forceRefresh);

}
