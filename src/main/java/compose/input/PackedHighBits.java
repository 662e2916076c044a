/*
 * Moves a 32-bit int into the upper half of a long and back out again.
 */
package compose.input;

public abstract class PackedHighBits {
    public static final long toHighBits(int value) {
        return ((long) value) << 32;
    }

    public static final int fromHighBits(long value) {
        // The arithmetic shift keeps the sign, so toHighBits(-1) followed by fromHighBits gives
        // -1, and the low 32 bits play no part.
        return (int) (value >> 32);
    }
}
