/*
 * Turns SlothScreenModule.provideHeadersProvider into a Factory of SlothWebViewSettings. Each get
 * reads the header map from its provider and hands it to the module, and the module's settings are
 * returned unchanged.
 */
package com.yandex.passport.internal.ui.sloth.screen;

import com.yandex.passport.sloth.ui.dependencies.SlothWebViewSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class ProvideHeadersFactory implements Factory<SlothWebViewSettings> {
    private final SlothScreenModule module;

    /**
     * Supplies the String-to-String header map, which in this package can be bound through the
     * screen component builder.
     */
    private final Provider<Map<String, String>> headersProvider;

    public ProvideHeadersFactory(SlothScreenModule module,
        Provider<Map<String, String>> headersProvider) {
        this.module = module;
        this.headersProvider = headersProvider;
    }

    @Override
    public SlothWebViewSettings get() {
        // Not cached; every call reads the map and calls the module again.
        return provideHeaders(module, headersProvider.get());
    }

    public static ProvideHeadersFactory create(SlothScreenModule module,
        Provider<Map<String, String>> headersProvider) {
        return new ProvideHeadersFactory(module, headersProvider);
    }

    /**
     * Throws NullPointerException if the module yields null.
     */
    public static SlothWebViewSettings provideHeaders(SlothScreenModule instance,
        Map<String, String> headers) {
        return Preconditions.checkNotNullFromProvides(instance.provideHeadersProvider(headers));
    }
}
