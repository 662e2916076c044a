/*
 * Exposes, as a mutable public static string, the same class name as StatisticsEntryClassName.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.statistics;

public final class StatisticsFragmentClassName {
    public static String className = "com.lanvivan.feature.loyalty.impl.presentation.screen.statistics.y0";
}
