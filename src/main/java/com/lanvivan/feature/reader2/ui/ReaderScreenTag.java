package com.lanvivan.feature.reader2.ui;

public final class ReaderScreenTag {

    // Class name used as the lazy map key of the view model
    public static String className = "com.lanvivan.feature.reader2.ui.s";
}
