/*
 * Creates a ChatThreadsContainerViewModel by pulling its three dependencies from providers on each
 * get() and passing them to the constructor through newInstance.
 */
package app.chatthreads;

import experiments.ExperimentConfig;
import app.messaging.chat.UnreadCountHandler;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ViewModelFactoryProvider implements Factory {

    /**
     * Despite its name, this provider must yield ChatThreadsContainerArguments, because get()
     * casts its result to that type.
     */
    private final Provider componentProvider;

    /**
     * Must yield an UnreadCountHandler, the type get() casts to.
     */
    private final Provider repositoryProvider;

    /**
     * Must yield an ExperimentConfig, the type get() casts to.
     */
    private final Provider analyticsProvider;

    private ViewModelFactoryProvider(
            final Provider componentProvider,
            final Provider repositoryProvider,
            final Provider analyticsProvider
    ) {
        this.componentProvider = componentProvider;
        this.repositoryProvider = repositoryProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static ViewModelFactoryProvider create(
            final Provider componentProvider,
            final Provider repositoryProvider,
            final Provider analyticsProvider
    ) {
        return new ViewModelFactoryProvider(componentProvider, repositoryProvider, analyticsProvider);
    }

    /**
     * Builds the view model directly from ready instances without touching providers; get()
     * delegates here.
     */
    public static ChatThreadsContainerViewModel newInstance(
            final ChatThreadsContainerArguments component,
            final UnreadCountHandler repository,
            final ExperimentConfig analytics
    ) {
        return new ChatThreadsContainerViewModel(component, repository, analytics);
    }

    @Override
    public ChatThreadsContainerViewModel get() {
        // Every provider is queried again on every call, so each get() returns a new view model; a
        // provider yielding the wrong type throws ClassCastException here.
        return newInstance(
                (ChatThreadsContainerArguments) componentProvider.get(),
                (UnreadCountHandler) repositoryProvider.get(),
                (ExperimentConfig) analyticsProvider.get()
        );
    }
}
