/*
 * Dagger factory that builds a SlothEventHandler from a SlothReporter, a SlothEventBus and
 * SlothParams. get pulls one value from each provider and constructs a new handler every time, so
 * any single-instance behaviour must come from a wrapper such as DoubleCheck.
 */
package com.yandex.passport.sloth.ui;

import com.yandex.passport.sloth.SlothEventBus;
import com.yandex.passport.sloth.SlothReporter;
import com.yandex.passport.sloth.data.SlothParams;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewModelFactory implements Factory<SlothEventHandler> {
    private final Provider<SlothReporter> dependencyProvider;
    private final Provider<SlothEventBus> routerProvider;
    private final Provider<SlothParams> paramsProvider;

    public ViewModelFactory(Provider<SlothReporter> provider, Provider<SlothEventBus> provider2, Provider<SlothParams> provider3) {
        this.dependencyProvider = provider;
        this.routerProvider = provider2;
        this.paramsProvider = provider3;
    }

    @Override
    public SlothEventHandler get() {
        return newInstance(dependencyProvider.get(), routerProvider.get(), paramsProvider.get());
    }

    public static ViewModelFactory create(Provider<SlothReporter> provider, Provider<SlothEventBus> provider2, Provider<SlothParams> provider3) {
        return new ViewModelFactory(provider, provider2, provider3);
    }

    /**
     * Direct construction path taking the three objects in the order the handler's constructor
     * expects, with no providers involved.
     */
    public static SlothEventHandler newInstance(SlothReporter slothReporter, SlothEventBus slothEventBus, SlothParams slothParams) {
        return new SlothEventHandler(slothReporter, slothEventBus, slothParams);
    }
}
