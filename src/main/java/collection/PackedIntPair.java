/*
 * Holds two ints in one long, with static helpers that pack, unpack, compare, hash and print the
 * packed form, and instance methods that delegate to them.
 */
package collection;

public final class PackedIntPair {
    public final long packedValue;

    private PackedIntPair(long packed) {
        this.packedValue = packed;
    }

    public static boolean equalsPacked(long packed, Object other) {
        return (other instanceof PackedIntPair) && (packed == ((PackedIntPair) other).getPacked());
    }

    public static final int first(long packed) {
        // The arithmetic shift returns the upper 32 bits as a signed int.
        return (int) (packed >> 32);
    }

    public static int hashCodeOf(long packed) {
        return Long.hashCode(packed);
    }

    public static final PackedIntPair of(long packed) {
        return new PackedIntPair(packed);
    }

    public static long pack(int high, int low) {
        // Masking low to 32 bits keeps a negative low from setting the upper half; pack(1, -1)
        // gives 0x00000001FFFFFFFF, so first is 1 and second is -1.
        return pack((long) high << 32 | low & 0xFFFFFFFFL);
    }

    public static long pack(long packed) {
        return packed;
    }

    public static final int second(long packed) {
        return (int) (packed & 0xFFFFFFFFL);
    }

    public static String toStringOf(long packed) {
        // Prints as (first, second), for example (1, -1).
        return new StringBuilder().append("(").append(first(packed)).append(", ").append(second(packed)).append(")").toString();
    }

    @Override
    public boolean equals(Object other) {
        return equalsPacked(this.packedValue, other);
    }

    @Override
    public int hashCode() {
        return hashCodeOf(this.packedValue);
    }

    public final long getPacked() {
        return this.packedValue;
    }

    @Override
    public String toString() {
        return toStringOf(this.packedValue);
    }
}
