/*
 * Fetches one page from a last-sync timestamp and a cursor, returning a Kotlin Result wrapping a
 * ProgressSnapshot.
 */
package app.sync2;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import sync.progress2.Cursor2;

public interface PageFetcher {
    Object fetchPage(long lastSync, Cursor2 cursor, Continuation<? super Result<ProgressSnapshot>> continuation);
}
