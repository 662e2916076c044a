package utils;

/** The same assertions as {@link debug.Assertions}, under the name this package's callers import. */
public final class Assertions extends debug.Assertions {
    private Assertions() {
    }
}
