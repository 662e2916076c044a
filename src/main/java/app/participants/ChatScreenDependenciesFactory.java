package app.participants;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Stateless singleton factory for the module's provideListState value.
 */
public final class ChatScreenDependenciesFactory implements Factory<ParticipantsSearchInputBrick.Params2> {
    public static ChatScreenDependenciesFactory getInstance() {
        return ChatScreenDependenciesHolder.INSTANCE;
    }

    /**
     * A null from provideListState throws instead of being injected.
     */
    public static ParticipantsSearchInputBrick.Params2 provideDependencies() {
        return Preconditions.checkNotNullFromProvides(ParticipantsListModule.INSTANCE.provideListState());
    }

    @Override
    public ParticipantsSearchInputBrick.Params2 get() {
        return provideDependencies();
    }

    /**
     * Lazily created shared instance.
     */
    private static final class ChatScreenDependenciesHolder {
        static final ChatScreenDependenciesFactory INSTANCE = new ChatScreenDependenciesFactory();
    }
}
