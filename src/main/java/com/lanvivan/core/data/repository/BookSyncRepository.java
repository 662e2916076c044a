/*
 * Declares book sync storage: Single-returning load, fetch by uuid list and save, plus Completable
 * delete by id and full clear.
 */
package com.lanvivan.core.data.repository;

import java.util.List;

import rx.Completable;
import rx.Single;

public interface BookSyncRepository {

    Single loadAllBooks();

    Single fetchBooks(List uuids);

    Single saveBooks(List books);

    Completable deleteBooks(List ids);

    Completable clearBooks();
}
