/*
 * Exposes a mutable public static string holding a fully qualified class name.
 */
package com.lanvivan.feature.reader2.nightmode.impl.settings;

public final class ViewModelNames {
    public static String className = "com.lanvivan.feature.reader2.nightmode.impl.settings.V";
}
