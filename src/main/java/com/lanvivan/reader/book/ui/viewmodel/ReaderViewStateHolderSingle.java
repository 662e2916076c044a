/*
 * Wraps one BehaviorRelay, which replays its latest value to each new subscriber.
 */
package com.lanvivan.reader.book.ui.viewmodel;

import com.jakewharton.rxrelay2.BehaviorRelay;

final class ReaderViewStateHolderSingle {
    private final BehaviorRelay valueHolder = BehaviorRelay.create();
}
