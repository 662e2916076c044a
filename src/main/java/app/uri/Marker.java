package app.uri;

/** Marker interface. */
public interface Marker {}
