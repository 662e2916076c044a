/*
 * Fetches an Audiobook resource as a suspend call through the continuation.
 */
package app.resource;

import app.book.model.Audiobook;

import kotlin.coroutines.Continuation;

public interface ContentRepository {
    Object fetch(Audiobook resource, Continuation<? super Audiobook> continuation);
}
