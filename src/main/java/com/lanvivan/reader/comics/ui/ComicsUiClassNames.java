package com.lanvivan.reader.comics.ui;

public final class ComicsUiClassNames {

    /**
     * Fully qualified name kept as a string, so nothing here loads the class.
     */
    public static String readerScreenClassName = "com.lanvivan.reader.comics.ui.i1";
}
