package com.lanvivan.reader.book.ui.viewmodel;

final class ReaderViewStateHolder {

    /**
     * Separate subjects so scroll, page and zoom updates are emitted independently.
     */
    private final hk.c_2 scrollSubject = hk.c_2.c();

    private final hk.c_2 pageSubject = hk.c_2.c();

    private final hk.c_2 zoomSubject = hk.c_2.c();
}
