/*
 * Holds the process-wide current Handle, which starts as a shared empty placeholder.
 */
package app.handles;

public abstract class Handles {
    private static final Handle EMPTY_HANDLE = new EmptyHandle(null);
    /**
     * Volatile, so a read on any thread sees the latest value written to this field.
     */
    private static volatile Handle currentHandle = EMPTY_HANDLE;

    public static Handle getHandle() {
        return currentHandle;
    }
}
