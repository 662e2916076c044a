/*
 * Maps a string key to a string result, as supplied by the implementation.
 */
package app.util6;

public interface StringMapper {
    String map(String key);
}
