package app.bits;

public abstract class BitUtilsKt {
    public static final boolean isBitSet(int value, int bit) {
        // Comparing with != 0 lets bit 31 read as set, even though that mask is negative.
        return (value & (1 << bit)) != 0;
    }

    public static final boolean isLongBitSet(long value, int bit) {
        // Likewise bit 63 reads as set, even though its mask is negative.
        return (value & (1L << bit)) != 0L;
    }

    /**
     * The bit index is taken modulo 32 by the shift, so 32 acts like 0.
     */
    public static final int clearBit(int value, int bit) {
        return value & (~(1 << bit));
    }

    public static final int setBit(int value, int bit) {
        return value | (1 << bit);
    }
}
