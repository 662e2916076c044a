/*
 * Holds fixed color and stop-position arrays for the gradients, shared through one instance. The
 * getters return the static arrays themselves, so writing into a returned array changes it for
 * every later caller.
 */
package com.yandex.plus.core.gradient.api;

public final class GradientPalette {
    public static final GradientPalette INSTANCE = new GradientPalette();
    private static final int[] warmColors = {-218348, -367039, -4308800, 5266141};
    private static final int[] lightColors = {-41907, -1358177, -8175121, -12621575};
    private static final int[] coolColors = {-11511075, -12416021, -12006176};
    /**
     * Every positions array here increases and stays within 0 to 1. Pair each with a color array
     * of equal length, as with warmColors and fadePositions, four values each.
     */
    private static final float[] warmPositions = {0.0f, 0.2656f, 0.75f, 1.0f};
    private static final float[] lightPositions = {0.0f, 0.18f, 0.35f, 0.75f};
    private static final float[] coolPositions = {0.402f, 0.8f, 1.0f};
    private static final float[] blendPositions = {0.0f, 0.3333f, 0.6875f, 1.0f};
    private static final float[] fadePositions = {0.0f, 0.18f, 0.402f, 0.8f};
    private static final float[] tailPositions = {0.402f, 0.8f, 1.0f};

    private GradientPalette() {
    }

    public final int[] getWarmColors() {
        return warmColors;
    }

    public final int[] getLightColors() {
        return lightColors;
    }

    public final int[] getCoolColors() {
        return coolColors;
    }

    public final float[] getWarmPositions() {
        return warmPositions;
    }

    public final float[] getFadePositions() {
        return fadePositions;
    }

    public final float[] getTailPositions() {
        return tailPositions;
    }
}
