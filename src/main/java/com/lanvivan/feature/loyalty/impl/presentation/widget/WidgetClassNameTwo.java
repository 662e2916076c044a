/*
 * Holds the same class name string as WidgetClassNameOne, in a mutable public static field.
 */
package com.lanvivan.feature.loyalty.impl.presentation.widget;

public final class WidgetClassNameTwo {
    public static String className = "com.lanvivan.feature.loyalty.impl.presentation.widget.K";
}
