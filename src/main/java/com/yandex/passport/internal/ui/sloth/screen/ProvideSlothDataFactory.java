/*
 * Turns SlothScreenModule.provideSlothData into a Factory of SlothRequest. Each get reads the
 * SlothParams from its provider and lets the module derive the request from them.
 */
package com.yandex.passport.internal.ui.sloth.screen;

import com.yandex.passport.sloth.data.SlothParams;
import com.yandex.passport.sloth.data.SlothRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideSlothDataFactory implements Factory<SlothRequest> {
    private final SlothScreenModule module;

    /**
     * These parameters can be the ones bound through the screen component builder.
     */
    private final Provider<SlothParams> paramsProvider;

    public ProvideSlothDataFactory(SlothScreenModule module,
        Provider<SlothParams> paramsProvider) {
        this.module = module;
        this.paramsProvider = paramsProvider;
    }

    @Override
    public SlothRequest get() {
        // Nothing is cached, so a new request may be built on each call.
        return provideSlothData(module, paramsProvider.get());
    }

    public static ProvideSlothDataFactory create(SlothScreenModule module,
        Provider<SlothParams> paramsProvider) {
        return new ProvideSlothDataFactory(module, paramsProvider);
    }

    /**
     * Throws NullPointerException if the module returns null.
     */
    public static SlothRequest provideSlothData(SlothScreenModule instance, SlothParams params) {
        return Preconditions.checkNotNullFromProvides(instance.provideSlothData(params));
    }
}
