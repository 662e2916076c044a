/*
 * Returns the decimal text of String.hashCode, so the output can begin with a minus sign.
 */
package app.hash;

// ---------------------------
// Weak Hash Implementation
// ---------------------------
public class StringHasher implements Hasher {

    @Override
    public String hash(String input) {
        // A null input throws a NullPointerException from hashCode.
        return String.valueOf(input.hashCode());
    }
}
