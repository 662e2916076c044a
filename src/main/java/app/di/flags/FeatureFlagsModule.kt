/*
 * Exposes the single RepositoryGate object both as itself and as FeatureFlags, and attaches
 * ContentAccess to it before handing it out.
 */
package app.di.flags

import flags.FeatureFlags
import app.content.ContentAccess
import app.state4.RepositoryGate
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object FeatureFlagsModule {

    @Provides
    @Singleton
    fun provideFeatureFlagProvider(): RepositoryGate = RepositoryGate

    @Provides
    @Singleton
    fun provideFeatureFlags(
        repository: ContentAccess,
        featureFlagProvider: RepositoryGate
    ): FeatureFlags {
        // Only resolving FeatureFlags calls setRepository; injecting RepositoryGate alone does
        // not.
        featureFlagProvider.setRepository(repository)

        return featureFlagProvider
    }
}
