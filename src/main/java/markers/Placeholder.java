package markers;

/**
 * Marker interface for placeholders.
 * */
public interface Placeholder {}
