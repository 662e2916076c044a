/*
 * Holds two private PublishRelays; values reach only subscribers present at emission and are never
 * replayed.
 */
package com.lanvivan.reader.book.ui.viewmodel;

import com.jakewharton.rxrelay2.PublishRelay;

final class ReaderViewStateHolderPair {
    private final PublishRelay firstSubject = PublishRelay.create();

    private final PublishRelay secondSubject = PublishRelay.create();
}
