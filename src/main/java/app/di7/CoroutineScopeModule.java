/*
 * Defines the CoroutineScope binding. The interface constant exposes one provider object, whose
 * provideCoroutineScope builds a scope from a JobFactory job plus the Default dispatcher.
 * CoroutineScopeFactory reads that constant to serve each request.
 */
package app.di7;

import coroutines.JobFactory;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import dagger.Provides;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

public interface CoroutineScopeModule {

    CoroutineScopeProvider provider = CoroutineScopeProvider.INSTANCE;

    final class CoroutineScopeProvider {

        static final app.di7.CoroutineScopeModule.CoroutineScopeProvider INSTANCE = new app.di7.CoroutineScopeModule.CoroutineScopeProvider();

        private CoroutineScopeProvider() {
        }

        @Provides
        @Singleton
        @NotNull
        public final CoroutineScope provideCoroutineScope() {
            // Each call creates a new job and scope; @Singleton limits this only when the binding
            // is served through a scoped component.
            return CoroutineScopeKt.CoroutineScope(JobFactory.createJob().plus(Dispatchers.getDefault()));
        }
    }
}
