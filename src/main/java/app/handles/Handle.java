/*
 * Marker type with no methods, shared by the handle classes in this package.
 */
package app.handles;

public interface Handle {
}
