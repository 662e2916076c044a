/*
 * Contract for a source that exposes its properties as a raw, untyped Map.
 */
package app.alice.sdk;

import java.util.Map;

public interface PropertySource {
    Map getProperties();
}
