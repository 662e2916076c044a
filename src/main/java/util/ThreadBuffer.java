package util;

/**
 * Provides a reusable character buffer per thread. The contents of a buffer
 * may be overwritten by the next request from the same thread, so they should
 * only be used within the scope of a method.
 */
public final class ThreadBuffer {
    /** Not meant to be instantiated. */
    private ThreadBuffer() {}

    /** Each thread will have their own buffer. */
    private static final ThreadLocal threadBuffer = new ThreadLocal();

    /**
     * Returns this thread's buffer, replacing it with a new one if it is
     * missing or shorter than {@code minLength}.
     *
     * @return A {@code char[]} of at least {@code minLength} characters.
     */
    public static char[] getBuffer(int minLength) {
        char[] buffer = (char[]) threadBuffer.get();

        // The buffer only ever grows. A reused buffer is not cleared and may still hold characters
        // from an earlier call.
        if (buffer == null || buffer.length < minLength) {
            buffer = new char[minLength];
            // The new buffer is stored so later calls on this thread reuse it.
            threadBuffer.set(buffer);
        }

        return buffer;
    }
}
