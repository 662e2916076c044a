package com.lanvivan.reader.comics.ui;

public final class ComicsUiReaderClassNames {

    /**
     * Holds the same class name as ComicsUiClassNames; both strings must be edited together.
     */
    public static String readerActivityClassName = "com.lanvivan.reader.comics.ui.i1";
}
