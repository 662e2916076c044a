/*
 * Dagger factory that builds a DraftSerializer around the Moshi instance from its provider. It
 * caches nothing, so every get creates a new serializer. newInstance takes an already resolved
 * Moshi directly.
 */
package app.chat.input;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MoshiAdaptersFactory implements Factory<DraftSerializer> {
    private final Provider<Moshi> moshiProvider;

    private MoshiAdaptersFactory(Provider<Moshi> moshi) {
        this.moshiProvider = moshi;
    }

    public static MoshiAdaptersFactory create(Provider<Moshi> moshi) {
        return new MoshiAdaptersFactory(moshi);
    }

    public static DraftSerializer newInstance(Moshi moshi) {
        return new DraftSerializer(moshi);
    }

    @Override
    public DraftSerializer get() {
        return newInstance(this.moshiProvider.get());
    }
}
