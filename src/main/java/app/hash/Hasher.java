/*
 * Contract for turning a plain string into a hashed string form.
 */
package app.hash;

public interface Hasher {
    String hash(String plain);
}
