package app.empty;

/**
 * The empty state that EmptyHolder provides (it gives none: its getter returns null).
 */
public final class EmptyState {
    private EmptyState() {
    }
}
