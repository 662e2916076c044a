/*
 * Supplies FeatureFlags from the shared FeatureFlagsModule.INSTANCE, passing the given
 * ContentAccess and RepositoryGate. A null result makes checkNotNullFromProvides throw
 * NullPointerException rather than return.
 */
package app.di.flags;

import app.content.ContentAccess;
import flags.FeatureFlags;
import app.state4.RepositoryGate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DependencyBindingFactory implements Factory<FeatureFlags> {

    public static FeatureFlags provideDependencyBinding(ContentAccess dependencyProvider, RepositoryGate provider) {
        FeatureFlags result = FeatureFlagsModule.INSTANCE.provideFeatureFlags(dependencyProvider, provider);
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }
}
