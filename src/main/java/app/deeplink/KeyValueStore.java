/*
 * String-keyed store that returns tag containers and offers prepare, contains and clear
 * operations.
 */
package app.deeplink;

import tags.TagContainer;

public interface KeyValueStore {
    TagContainer get(String key);

    void clear();

    void prepare(String key);

    boolean contains(String key);
}
