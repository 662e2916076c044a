/*
 * Declares an empty interface that carries no methods or constants.
 */
package marker;

public interface Marker {
}
