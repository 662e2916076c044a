package util.unsafe;

import sun.misc.Unsafe;

/**
 * <p>Unsafe utilities to get access to arrays with {@code volatile} semantic.</p>
 */
public final class ArrayAccess {

    /**
     * This holds log2 of the reference size, so index << indexShift gives a byte offset.
     */
    public static int indexShift;
    public static final long baseOffset;

    static {
        Unsafe unsafe = UnsafeAccess.unsafe;

        // Get the scale used to calculate index offsets
        int scale = unsafe.arrayIndexScale(Object[].class);

        // Work out how to turn an index into an array offset by shifting with log2 of the scale.
        switch(scale) {
            // With 4-byte references, which is the compressed or 32-bit layout, the shift is 2.
            case 4: indexShift = 2; break;
            // With 8-byte references the shift is 3.
            case 8: indexShift = 3; break;
            default:
                // Any other reference size is unsupported
                throw new IllegalStateException("Unknown pointer size: " + scale);
        }

        // This is the byte offset of element 0, which comes after the array header.
        baseOffset = unsafe.arrayBaseOffset(Object[].class);
    }

    /**
     * A regular {@code Object[]} factory, for convenience.
     */
    public static Object[] newArray(int size) {
        return new Object[size];
    }

    /**
     * <p>Calculates an offset for the specified array and indexes.  Intermediate result.</p>
     * @param index the actual (unwrapped) index
     * @param mask  shift mask for the index to wrap
     * @return the array offset
     *
     * @see #getVolatile(Object[], long)
     * @see #putOrdered(Object[], long, Object)
     * @see #put(Object[], long, Object)
     */
    public static long arrayOffset(long index, long mask) {
        // The mask must be a power of two minus one; for example, with a base of 16, shift 2 and
        // mask 7, index 10 wraps to 2 and gives offset 24.
        return baseOffset + ((index & mask) << indexShift);
    }

    /**
     * <p>Gets an array element value at specified offset with {@code volatile} semantic.</p>
     * @param array  the array
     * @param offset value offset
     * @return an entry value
     *
     * @see ArrayAccess#arrayOffset(long, long)
     * @see ArrayAccess#putOrdered(Object[], long, Object)
     * @see Unsafe#getObjectVolatile(Object, long)
     */
    public static Object getVolatile(Object[] array, long offset) {
        // No bounds check is done, so the offset must come from arrayOffset with a mask below the
        // array length.
        return UnsafeAccess.unsafe.getObjectVolatile(array, offset);
    }

    /**
     * <p>Sets an array element value at specified offset with ordered (lazy) semantic.</p>
     * @param array      the array
     * @param offset     value offset
     * @param newElement new value to set
     *
     * @see ArrayAccess#arrayOffset(long, long)
     * @see ArrayAccess#getVolatile(Object[], long)
     * @see ArrayAccess#put(Object[], long, Object)
     * @see Unsafe#putOrderedObject(Object, long, Object)
     */
    public static void putOrdered(Object[] array, long offset, Object newElement) {
        // This is a lazy set: earlier writes are not reordered after it, but it may become visible
        // later than a volatile write.
        UnsafeAccess.unsafe.putOrderedObject(array, offset, newElement);
    }

    /**
     * <p>Sets an array element value at specified offset regularly (non-volatile).</p>
     *
     * @param array      the array
     * @param offset     value offset
     * @param newElement new value to set
     *
     * @see ArrayAccess#arrayOffset(long, long)
     * @see ArrayAccess#putOrdered(Object[], long, Object)
     * @see Unsafe#putObject(Object, long, Object)
     */
    public static void put(Object[] array, long offset, Object newElement) {
        // This is a plain store with no ordering guarantees, so it should be used only where no
        // other thread reads concurrently.
        UnsafeAccess.unsafe.putObject(array, offset, newElement);
    }
}
