/*
 * Looks up an ElementResolver by string key and lists its known keys.
 */
package app.webcontent;

import java.util.Set;

public interface ResolverProvider {

    ElementResolver getResolver(String key);

    Set getKnownKeys();
}
