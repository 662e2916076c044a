/*
 * Declares reads of a text book by uuid: observable streams of the book and its pages with hidden
 * and refresh flags, plus direct Book lookups for the book, its chapters and a single page.
 */
package com.lanvivan.core.data.room.repository.book.text;

import app.book.model.Book;

import io.reactivex.Observable;

public interface TextBookSource {

    Observable observeBook(String bookUuid, boolean includeHidden, boolean forceRefresh);

    Book getBook(String bookUuid);

    Book getBookChapters(String bookUuid);

    Book getBookPage(String bookUuid, String pageUuid);

    Observable observeBookPages(String bookUuid, boolean includeHidden, boolean forceRefresh);

}
