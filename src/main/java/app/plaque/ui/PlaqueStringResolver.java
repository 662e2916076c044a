package app.plaque.ui;

/**
 * Resolves a plaque string into a platform value.
 *
 * @param <T> the resulting value type
 */
public interface PlaqueStringResolver<T> {
    /**
     * Maps a string key to a value of the implementation's type.
     */
    T resolve(String key);
}
