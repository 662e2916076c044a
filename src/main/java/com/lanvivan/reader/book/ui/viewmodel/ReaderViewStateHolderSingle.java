package com.lanvivan.reader.book.ui.viewmodel;

final class ReaderViewStateHolderSingle {
    /**
     * Holds one value through a single subject.
     */
    private final hk.b_2 valueHolder = hk.b_2.c();
}
