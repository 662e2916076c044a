package app.reflect.serializer;

/**
 * Subclasses report their size and grow on demand through ensureCapacity.
 */
public abstract class GrowableBuffer {
    public abstract Object getItem();

    public static void ensureCapacity$default(GrowableBuffer buffer, int requiredCapacity, int mask, Object marker) {
        // A non-null marker signals a super call with defaults, which this bridge rejects.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: ensureCapacity");
        }
        // Bit 0 of the mask selects the default capacity of one past the current size
        if ((mask & 1) != 0) {
            // For example, with size 4 the default requests capacity 5.
            requiredCapacity = buffer.getSize() + 1;
        }
        buffer.ensureCapacity(requiredCapacity);
    }

    public abstract int getSize();

    public abstract void ensureCapacity(int requiredCapacity);
}
