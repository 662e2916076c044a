/*
 * empty always returns the same shared zero-length float array instead of allocating one.
 */
package collection;

public abstract class FloatArrays {
    private static final FloatArraySet EMPTY_SET = new FloatArraySet(0);
    private static final float[] EMPTY = new float[0];

    public static final float[] empty() {
        return EMPTY;
    }
}
