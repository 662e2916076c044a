/*
 * Declares an empty annotation with no members and no retention setting.
 */
package annotation.marker;

public @interface Marker {
}
