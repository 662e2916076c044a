/*
 * An empty marker interface that LazyStateHolder implements; it adds no members.
 */
package app.flags2;

public interface Marker {
}
