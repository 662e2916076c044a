/*
 * Singleton Factory for ParticipantsSearchInputBrick.Params that needs no inputs. It asks
 * ParticipantsListModule.provideListState for a value on each get() and throws if that value is
 * null.
 */
package app.participants;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatScreenDependenciesFactory implements Factory<ParticipantsSearchInputBrick.Params> {
    public static ChatScreenDependenciesFactory getInstance() {
        return ChatScreenDependenciesHolder.INSTANCE;
    }

    public static ParticipantsSearchInputBrick.Params provideDependencies() {
        return Preconditions.checkNotNullFromProvides(ParticipantsListModule.INSTANCE.provideListState());
    }

    @Override
    public ParticipantsSearchInputBrick.Params get() {
        return provideDependencies();
    }

    /**
     * The holder class delays creating the single instance until getInstance() first touches it.
     * The JVM's class initialization guards that creation.
     */
    private static final class ChatScreenDependenciesHolder {
        static final ChatScreenDependenciesFactory INSTANCE = new ChatScreenDependenciesFactory();
    }
}
