package app.markers2;

/**
 * Declares no methods; implementing it only tags a type.
 */
public interface AppMarker {
    // Marker interface
}
