/*
 * Dagger factory that supplies AudioPlayer by passing a Context and a PlayerComponentBuilder from
 * its providers to PlayerModule.Holder.INSTANCE.providePlayer. Dagger's checkNotNullFromProvides
 * makes a null from the module fail at get, so a null player never reaches consumers such as the
 * factory building PlayerHolder.
 */
package audio.playback;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PlayerProvider implements Factory {

    private final Provider contextProvider;

    private final Provider builderProvider;

    @Override // javax.inject.Provider
    public AudioPlayer get() {
        return providePlayer((Context) this.contextProvider.get(), (PlayerComponent.PlayerComponentBuilder) this.builderProvider.get());
    }

    private PlayerProvider(Provider provider, Provider provider2) {
        this.contextProvider = provider;
        this.builderProvider = provider2;
    }

    public static PlayerProvider create(Provider provider, Provider provider2) {
        return new PlayerProvider(provider, provider2);
    }

    public static AudioPlayer providePlayer(Context context, PlayerComponent.PlayerComponentBuilder playerComponentBuilder) {
        return Preconditions.checkNotNullFromProvides(PlayerModule.Holder.INSTANCE.providePlayer(context, playerComponentBuilder));
    }
}
