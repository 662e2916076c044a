package com.lanvivan.feature.reader2.ui;

public final class ReaderScreenTagHolder {
    // Class name used as the lazy map key of the view model
    public static String screenTag = "com.lanvivan.feature.reader2.ui.s";
}
