/*
 * Stores two floats' raw bits in one long, high in the upper 32 bits and low in the lower 32.
 */
package collection;

public abstract class PackedFloats {
    public static long pack(float high, float low) {
        return pack((long) Float.floatToRawIntBits(high) << 32 | Float.floatToRawIntBits(low) & 0xFFFFFFFFL);
    }

    public static long pack(long packed) {
        return packed;
    }
}
