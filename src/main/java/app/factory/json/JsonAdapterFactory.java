/*
 * Dagger factory that builds a new AdminsSearchManager from a ProtoJsonMapper and a Moshi
 * instance. get() reads the mapper provider first, then the Moshi provider.
 */
package app.factory.json;

import com.squareup.moshi.Moshi;
import com.yandex.messaging.protojson.ProtoJsonMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class JsonAdapterFactory implements Factory {
    private final Provider mapperProvider;
    private final Provider moshiProvider;

    private JsonAdapterFactory(Provider mapperProvider, Provider moshiProvider) {
        this.mapperProvider = mapperProvider;
        this.moshiProvider = moshiProvider;
    }
    
    public static JsonAdapterFactory create(Provider mapperProvider, Provider moshiProvider) { return new JsonAdapterFactory(mapperProvider, moshiProvider); }
    
    /**
     * Takes the same two dependencies directly, for code that builds the manager without
     * providers, and forwards them unchanged to the constructor.
     */
    public static AdminsSearchManager newInstance(ProtoJsonMapper mapper, Moshi moshi) { return new AdminsSearchManager(mapper, moshi); }
    
    @Override
    public AdminsSearchManager get() { return newInstance((ProtoJsonMapper)this.mapperProvider.get(), (Moshi)this.moshiProvider.get()); }
}
