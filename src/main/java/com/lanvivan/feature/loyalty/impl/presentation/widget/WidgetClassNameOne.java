/*
 * Exposes a fully qualified class name as a mutable public static string.
 */
package com.lanvivan.feature.loyalty.impl.presentation.widget;

public final class WidgetClassNameOne {
    public static String className = "com.lanvivan.feature.loyalty.impl.presentation.widget.K";
}
