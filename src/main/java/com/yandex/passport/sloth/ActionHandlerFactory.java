/*
 * Dagger factory that builds a SlothEventBus from a SlothReporter supplied by a provider.
 */
package com.yandex.passport.sloth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActionHandlerFactory implements Factory<SlothEventBus> {
    private final Provider<SlothReporter> reporterProvider;

    public ActionHandlerFactory(Provider<SlothReporter> provider) {
        this.reporterProvider = provider;
    }

    @Override
    public SlothEventBus get() {
        // A new bus is made on every call, so the component wraps this factory in DoubleCheck to
        // share a single bus.
        return newInstance(this.reporterProvider.get());
    }

    public static ActionHandlerFactory create(Provider<SlothReporter> provider) {
        return new ActionHandlerFactory(provider);
    }

    public static SlothEventBus newInstance(SlothReporter slothReporter) {
        return new SlothEventBus(slothReporter);
    }
}
