/*
 * Helper that always throws UnsupportedOperationException reporting a property without a getter.
 */
package app.util10;

public abstract class MissingGetterCheck {
    public static final Void fail() {
        throw new UnsupportedOperationException("Property does not have a getter");
    }
}
