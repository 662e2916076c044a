/*
 * Empty marker type; ServiceRegistry stores and returns values of this type by class key.
 */
package component;

public interface HomeMarker {
}
