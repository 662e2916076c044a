package app.empty;

/**
 * Singleton object for providing empty state.
 */
public final class EmptyHolder {
    public static final EmptyHolder INSTANCE = new EmptyHolder();
    private EmptyHolder() {
    }

    public static final EmptyState getEmpty() {
        // Always returns null, so callers must handle a missing state.
        return null;
    }
}
