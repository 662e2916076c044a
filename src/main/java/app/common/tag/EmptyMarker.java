package app.common.tag;

/**
 * Marker interface without members.
 */
public interface EmptyMarker {
}
