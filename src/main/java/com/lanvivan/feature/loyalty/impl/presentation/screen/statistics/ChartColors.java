/*
 * Defines a singleton holding three fixed chart colours, read through getters that rotate the
 * private fields; equality treats every instance as one value.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.statistics;

import androidx.compose.ui.graphics.ColorKt;

public final class ChartColors {
    public static final ChartColors INSTANCE = new ChartColors();

    // The light palette names no chart colours: text, audio and comics take three fixed hues.
    private static final long primaryColor = ColorKt.Color(0xFFFF9900);
    private static final long secondaryColor = ColorKt.Color(0xFF3D7BF7);
    private static final long tertiaryColor = ColorKt.Color(0xFF9C5CF2);

    private ChartColors() {}

    /**
     * Returns the hue stored in secondaryColor; likewise the secondary getter returns
     * tertiaryColor and the tertiary getter returns primaryColor.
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
        return this == other || other instanceof ChartColors;
    }

    @Override
    public int hashCode() {
        // The constant hash agrees with equals, which matches any ChartColors.
        return 223481772;
    }

    @Override
    public String toString() {
        return "ChartColors";
    }
}
