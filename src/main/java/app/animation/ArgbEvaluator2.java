/*
 * Blends two ARGB colours for a color animation, working in a linearised colour space. Each colour
 * channel is raised to the power 2.2, the two values are blended at the fraction, and the result
 * is raised to 1/2.2. Alpha is blended directly. One shared instance is handed out through
 * getInstance.
 */
package app.animation;

import android.animation.TypeEvaluator;

public class ArgbEvaluator2 implements TypeEvaluator<Integer> {
    private static final ArgbEvaluator2 INSTANCE = new ArgbEvaluator2();

    public static ArgbEvaluator2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
        // Each channel is taken out with a shift and a 255 mask, then scaled to the range 0 to 1.
        // Unboxing the Integer arguments throws if either one is null.
        float startA = (startValue >> 24 & 255) / 255.0F;
        float endA = (endValue >> 24 & 255) / 255.0F;
        float startR = (float)Math.pow((startValue >> 16 & 255) / 255.0F, 2.2d);
        float startG = (float)Math.pow((startValue >> 8 & 255) / 255.0F, 2.2d);
        float startB = (float)Math.pow((startValue & 255) / 255.0F, 2.2d);
        float endR = (float)Math.pow((endValue >> 16 & 255) / 255.0F, 2.2d);
        float endG = (float)Math.pow((endValue >> 8 & 255) / 255.0F, 2.2d);
        float endB = (float)Math.pow((endValue & 255) / 255.0F, 2.2d);
        float a = Interpolators.lerp(startA, endA, fraction);
        // 0.4545… is 1/2.2, which undoes the power applied above. For example, halfway between
        // channel values 0 and 255 gives 0.5 in linear space. 0.5 raised to 1/2.2 is about 0.73,
        // which becomes 186 rather than 128.
        float r = (float)Math.pow(Interpolators.lerp(startR, endR, fraction), 0.45454545454545453d);
        float g = (float)Math.pow(Interpolators.lerp(startG, endG, fraction), 0.45454545454545453d);
        float b = (float)Math.pow(Interpolators.lerp(startB, endB, fraction), 0.45454545454545453d);
        // The rounded channels are packed back into one int, with alpha in the top 8 bits.
        return Math.round(a * 255.0F) << 24
                | Math.round(r * 255.0F) << 16
                | Math.round(g * 255.0F) << 8
                | Math.round(b * 255.0F);
    }
}
