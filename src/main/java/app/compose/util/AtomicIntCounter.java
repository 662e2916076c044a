/*
 * AtomicInteger whose Number conversions are all final and routed through public to*Value helpers.
 * The int, long, float and double results come from AtomicInteger's own conversions of the current
 * value. byte and short narrow the int value with a cast, so high bits are dropped.
 */
package app.compose.util;

import java.util.concurrent.atomic.AtomicInteger;

public final class AtomicIntCounter extends AtomicInteger {
    public AtomicIntCounter(int i) {
        super(i);
    }

    public final int addAndGetValue(int i) {
        return addAndGet(i);
    }

    /**
     * Cast keeps the low 8 bits: a value of 300 gives 300 - 256 = 44.
     */
    public byte toByteValue() {
        return (byte) intValue();
    }

    @Override
    public final byte byteValue() {
        return toByteValue();
    }

    public double toDoubleValue() {
        return super.doubleValue();
    }

    public float toFloatValue() {
        return super.floatValue();
    }

    @Override
    public final double doubleValue() {
        return toDoubleValue();
    }

    public int toIntValue() {
        return super.intValue();
    }

    public long toLongValue() {
        return super.longValue();
    }

    @Override
    public final float floatValue() {
        return toFloatValue();
    }

    /**
     * Cast keeps the low 16 bits: a value of 70000 gives 70000 - 65536 = 4464.
     */
    public short toShortValue() {
        return (short) intValue();
    }

    @Override
    public final int intValue() {
        return toIntValue();
    }

    @Override
    public final long longValue() {
        return toLongValue();
    }

    @Override
    public final short shortValue() {
        return toShortValue();
    }
}
