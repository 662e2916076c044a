/*
 * Produces StaticUrlMapper objects, each built from a SlothParams value that is fetched from the
 * injected provider on every get call.
 */
package com.yandex.passport.sloth.url;

import com.yandex.passport.sloth.data.SlothParams;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UrlParamsFactory implements Factory<StaticUrlMapper> {
    private final Provider<SlothParams> paramsProvider;

    public UrlParamsFactory(Provider<SlothParams> provider) {
        this.paramsProvider = provider;
    }

    @Override // javax.inject.Provider
    public StaticUrlMapper get() {
        // Nothing is cached here; a new mapper is created per call.
        return newInstance(this.paramsProvider.get());
    }

    public static UrlParamsFactory create(Provider<SlothParams> provider) {
        return new UrlParamsFactory(provider);
    }

    public static StaticUrlMapper newInstance(SlothParams slothParams) {
        return new StaticUrlMapper(slothParams);
    }
}
