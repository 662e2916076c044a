/*
 * Declares a loader that returns an rx Single for a mixed book query, with a static helper that
 * fills in Kotlin default arguments chosen by a bit mask.
 */
package com.lanvivan.core.domain.usecase.mixedbooks;

import com.lanvivan.core.model.ICard;

import app.book.model.Book;

import java.util.List;

import kotlin.collections.CollectionsKt;

import rx.Single;

public interface MixedBooksLoader {
    /**
     * The mask in ExecuteDefaults numbers these parameters from bit value 1 for ignoreBook up to
     * 64 for ignoreRefs.
     */
    Single execute(Book ignoreBook, ICard.State defaultState, boolean isSample, boolean skipLoadingState, String query, boolean isLoadMore, List ignoreRefs);

    public abstract class ExecuteDefaults {
        // Applies the Kotlin default arguments selected by the bit mask.
        public static Single execute(MixedBooksLoader mixedBooksLoader, Book book, ICard.State state, boolean isSample, boolean skipLoadingState, String query, boolean isLoadMore, List ignoreRefs, int mask, Object superCall) {
            // A non-null superCall marks a super call with defaults, which is always rejected.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: execute");
            }
            // Example: mask 18 (2 plus 16) sets state to PENDING and query to null, and passes the
            // other arguments through as given.
            ICard.State resolvedState = (mask & 2) != 0 ? ICard.State.PENDING : state;
            boolean resolvedIsSample = (mask & 4) != 0 ? false : isSample;
            boolean resolvedSkipLoadingState = (mask & 8) != 0 ? false : skipLoadingState;
            String resolvedQuery = (mask & 16) != 0 ? null : query;
            boolean resolvedIsLoadMore = (mask & 32) != 0 ? false : isLoadMore;
            // Bit 64 swaps ignoreRefs for an empty list; value 1 is never tested, so the book
            // argument always passes through unchanged.
            return mixedBooksLoader.execute(book, resolvedState, resolvedIsSample, resolvedSkipLoadingState, resolvedQuery, resolvedIsLoadMore, (mask & 64) != 0 ? CollectionsKt.emptyList() : ignoreRefs);
        }
    }
}
