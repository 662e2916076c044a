/*
 * Supplies a RepositoryGate from FeatureFlagsModule.INSTANCE. get() reruns the module method on
 * each call, and a null result throws NullPointerException from checkNotNullFromProvides.
 */
package app.di.flags;

import app.state4.RepositoryGate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DependencyProviderFactory implements Factory<RepositoryGate> {

    public static RepositoryGate provideDependency() {
        RepositoryGate result = FeatureFlagsModule.INSTANCE.provideFeatureFlagProvider();
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }

    @Override
    public RepositoryGate get() {
        return provideDependency();
    }
}
