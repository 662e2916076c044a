/*
 * Exposes a string id and nests an empty EntityMarker interface.
 */
package device;

public interface EntityInfo {

    interface EntityMarker {
    }

    String getId();
}
