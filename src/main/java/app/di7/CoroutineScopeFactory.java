/*
 * Dagger factory whose get asks the module's shared provider for a new CoroutineScope on every
 * call and rejects null through checkNotNullFromProvides; reusing one scope is left to whoever
 * caches the result.
 */
package app.di7;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoroutineScopeFactory implements Factory<CoroutineScope> {
    public static CoroutineScope createScope() {
        return Preconditions.checkNotNullFromProvides(CoroutineScopeModule.provider.provideCoroutineScope());
    }

    @Override  // javax.inject.Provider
    public CoroutineScope get() {
        return createScope();
    }
}
