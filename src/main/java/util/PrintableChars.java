package util;

/**
 * Provides methods for identifying the printable characters.
 */
public final class PrintableChars {
    /** Not meant to be instantiated. */
    private PrintableChars() {}

    private static boolean isPrintableChar(char ch) {
        // Accepts 32 (space) through 126 inclusive. Tabs, newlines and all non-ASCII characters
        // fail.
        return ch >= 32 && ch <= 126;
    }

    /**
     * Returns {@code true} iff the string {@code str} consists exclusively
     * of printable ASCII characters.
     */
    public static boolean isPrintable(String str) {
        // An empty string counts as printable.
        for (int i = 0; i < str.length(); i++) {
            if (!isPrintableChar(str.charAt(i))) {
                return false;
            }
        }

        return true;
    }
}
