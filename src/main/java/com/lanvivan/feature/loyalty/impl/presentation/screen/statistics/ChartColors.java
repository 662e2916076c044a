package com.lanvivan.feature.loyalty.impl.presentation.screen.statistics;

import app.theme.ColorPalettes;

/**
 * Chart colors taken once from the light palette, so they do not follow a dark theme.
 */
public final class ChartColors {
    public static final ChartColors INSTANCE = new ChartColors();

    private static final long primaryColor = ColorPalettes.getLightPalette().getChartPrimary();
    private static final long secondaryColor = ColorPalettes.getLightPalette().getChartSecondary();
    private static final long tertiaryColor = ColorPalettes.getLightPalette().getChartTertiary();

    private ChartColors() {}

    /**
     * Each getter returns a different field than its name: primary gives secondary, secondary
     * gives tertiary, tertiary gives primary.
     */
    public final long getPrimaryColor() {
        return secondaryColor;
    }

    public final long getSecondaryColor() {
        return tertiaryColor;
    }

    public final long getTertiaryColor() {
        return primaryColor;
    }

    @Override
    public boolean equals(Object other) {
        // Every ChartColors counts as equal, matching the single INSTANCE.
        return this == other || other instanceof ChartColors;
    }

    @Override
    public int hashCode() {
        return 223481772;
    }

    @Override
    public String toString() {
        return "ChartColors";
    }
}
