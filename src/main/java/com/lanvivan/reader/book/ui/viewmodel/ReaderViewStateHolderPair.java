package com.lanvivan.reader.book.ui.viewmodel;

final class ReaderViewStateHolderPair {
    /**
     * Two independent subjects, one per value of the pair.
     */
    private final hk.c_2 firstSubject = hk.c_2.c();

    private final hk.c_2 secondSubject = hk.c_2.c();
}
