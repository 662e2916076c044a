/*
 * A fixed record of an index together with a start fraction and an end fraction.
 */
package app.animation;

public class MotionValues
{
    public final int index;
    public final float startFraction;
    public final float endFraction;

    public MotionValues(int i, float startFraction, float endFraction) {
        index = i;
        this.startFraction = startFraction;
        this.endFraction = endFraction;
    }
}
