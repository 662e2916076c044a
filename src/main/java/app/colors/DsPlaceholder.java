package app.colors;

/**
 * Empty singleton with no members.
 */
public final class DsPlaceholder {
    public static final DsPlaceholder INSTANCE = new DsPlaceholder();

    private DsPlaceholder() {
    }
}
