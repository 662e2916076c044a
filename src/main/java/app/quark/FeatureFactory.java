/*
 * Supplies a FeatureHolder through getQuarkBridge.
 */
package app.quark;

public interface FeatureFactory {
    FeatureHolder getQuarkBridge();
}
