package app.input;

/**
 * Interface marker class. Nothing is inside
 */
public interface EmptyMarker {
}
