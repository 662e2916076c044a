/*
 * Holds three private PublishRelays named scroll, page and zoom, which pass values only to current
 * subscribers.
 */
package com.lanvivan.reader.book.ui.viewmodel;

import com.jakewharton.rxrelay2.PublishRelay;

final class ReaderViewStateHolder {

    private final PublishRelay scrollSubject = PublishRelay.create();

    private final PublishRelay pageSubject = PublishRelay.create();

    private final PublishRelay zoomSubject = PublishRelay.create();
}
