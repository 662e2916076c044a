/*
 * Supplies FeatureFlagsExperiments on demand; LazyStateHolder receives one through Setter.
 */
package app.flags2;

public interface SourceProvider {
    FeatureFlagsExperiments get();
}
