/*
 * Declares local storage operations for audiobooks, keyed by an Audiobook or a uuid string. The
 * Continuation-taking methods are Kotlin suspend functions seen from Java: each returns either its
 * result or a suspension marker, and resumes through the continuation.
 */
package com.lanvivan.core.domain.usecase.audiobook;

import app.book.model.Audiobook;

import kotlin.coroutines.Continuation;

public interface AudiobookLocalStore {
    Object fetch(Audiobook audiobook, boolean force, Continuation continuation);

    Object saveProgress(Audiobook audiobook, int progress, boolean force, Continuation continuation);

    void setPosition(String audiobookUuid, int position);

    void deleteBook(String audiobookUuid);

    Object upsert(Audiobook audiobook, boolean force, Continuation continuation);

    void removeBook(String audiobookUuid);

    void removeAll();

    void cancelAll();
}
