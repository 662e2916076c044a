/*
 * Holds the same class-name string as ViewModelNames in its own mutable static field.
 */
package com.lanvivan.feature.reader2.nightmode.impl.settings;

public final class ViewModelNamesAlt {
    public static String className = "com.lanvivan.feature.reader2.nightmode.impl.settings.V";
}
