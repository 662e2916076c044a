/*
 * Builds ActiveGapWorkflowResolver on demand: each get call pulls a use case and a clock from the
 * two stored providers, casts them and passes both to newInstance. Raw providers mean a swapped
 * order fails only at get time, with a ClassCastException.
 */
package app.cynolia;

import app.common.TimeProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory; the providers must yield GetCynoLiaUseCase then TimeProvider, in that order.
 */
public final class DependencyFactory implements Factory<ActiveGapWorkflowResolver> {
    private final Provider firstProvider;
    private final Provider secondProvider;

    private DependencyFactory(Provider firstProvider, Provider secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static DependencyFactory create(Provider firstProvider, Provider secondProvider) {
        return new DependencyFactory(firstProvider, secondProvider);
    }


    public static ActiveGapWorkflowResolver newInstance(GetCynoLiaUseCase useCase, TimeProvider clock) {
        return new ActiveGapWorkflowResolver(useCase, clock);
    }

    @Override
    public ActiveGapWorkflowResolver get() {
        // A fresh resolver is constructed on every call; nothing is cached here.
        return newInstance((GetCynoLiaUseCase) this.firstProvider.get(), (TimeProvider) this.secondProvider.get());
    }
}
