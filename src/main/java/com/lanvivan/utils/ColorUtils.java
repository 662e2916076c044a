/*
 * Static helpers that change packed ARGB colour ints through android.graphics.Color. They can
 * replace the alpha channel, lay one colour over another, or scale the RGB channels toward black.
 */
package com.lanvivan.utils;

import android.graphics.Color;

public class ColorUtils {

    private ColorUtils() {
        throw new AssertionError("No instances!");
    }

    public static int addAlpha(int color, int alpha) {
        // An alpha of 255 or more returns the colour unchanged, keeping whatever alpha it already
        // had; a lower value replaces only the alpha byte.
        return alpha < 255 ? Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)) : color;
    }

    public static int blendColors(int colorTop, int colorBack) {
        // The top colour's alpha sets the mix; alpha 128 gives a ratio of about 0.5, so red 200
        // over red 0 gives 100, and the result is always opaque.
        float ratioFront = Color.alpha(colorTop) / 255.0f;
        float currentRatioBG = 1.0f - ratioFront;

        int red = (int) (Color.red(colorTop) * ratioFront + Color.red(colorBack) * currentRatioBG);
        int green = (int) (Color.green(colorTop) * ratioFront + Color.green(colorBack) * currentRatioBG);
        int blue = (int) (Color.blue(colorTop) * ratioFront + Color.blue(colorBack) * currentRatioBG);

        return Color.rgb(red, green, blue);
    }

    public static int fadeColor(int colorToMelt, int amountFade) {
        // amountFade is a percentage; 50 halves each channel, so red 200 becomes 100, and alpha is
        // dropped.
        float amount = amountFade / 100F;

        int red = (int) (Color.red(colorToMelt) * amount);
        int green = (int) (Color.green(colorToMelt) * amount);
        int blue = (int) (Color.blue(colorToMelt) * amount);

        return Color.rgb(red, green, blue);
    }

}
