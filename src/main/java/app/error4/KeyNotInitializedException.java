/*
 * Checked exception whose message comes entirely from the thrower; it adds no fields.
 */
package app.error4;

public final class KeyNotInitializedException extends Exception {
    public KeyNotInitializedException(String keyNotInitialized) {
        super(keyNotInitialized);
    }
}
