/*
 * Exposes a fully qualified class name as a mutable public static string.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.statistics;

public final class StatisticsEntryClassName {
    public static String className = "com.lanvivan.feature.loyalty.impl.presentation.screen.statistics.y0";
}
