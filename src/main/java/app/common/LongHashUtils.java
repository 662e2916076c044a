/*
 * Folds a long into an int hash by XORing its high and low 32 bits, as Long.hashCode does.
 */
package app.common;

public class LongHashUtils {
    private LongHashUtils() {
    }

    public static int hashLong(long value) {
        return (int) (value ^ (value >>> 32));
    }
}
