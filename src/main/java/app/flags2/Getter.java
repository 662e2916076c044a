/*
 * Supplies a FeatureFlagsConfiguration on demand; LazyStateHolder stores one through Sink.
 */
package app.flags2;

public interface Getter {
    FeatureFlagsConfiguration get();
}
