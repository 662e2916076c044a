/*
 * Builds SlothSettingsImpl objects for dependency injection from ProgressPropertiesImpl,
 * SlothUiColors and PassportPropertiesImpl providers. These are read again on every get() and
 * passed to the constructor in that order.
 */
package com.yandex.passport.internal.ui.bouncer.sloth;

import com.yandex.passport.internal.properties.PassportPropertiesImpl;
import com.yandex.passport.internal.properties.ProgressPropertiesImpl;
import com.yandex.passport.internal.ui.sloth.SlothUiColors;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SlothProgressFactory implements Factory<SlothSettingsImpl> {
    private final Provider<PassportPropertiesImpl> propertiesProvider;
    private final Provider<ProgressPropertiesImpl> progressPropertiesProvider;
    /**
     * Supplies the SlothUiColors, the second constructor argument.
     */
    private final Provider<SlothUiColors> uiProvider;

    /**
     * Arguments run progress properties, colors, then passport properties, which differs from the
     * field declaration order; create() and newInstance() keep this same order.
     */
    public SlothProgressFactory(Provider<ProgressPropertiesImpl> provider, Provider<SlothUiColors> provider2, Provider<PassportPropertiesImpl> provider3) {
        this.progressPropertiesProvider = provider;
        this.uiProvider = provider2;
        this.propertiesProvider = provider3;
    }

    public static SlothProgressFactory create(Provider<ProgressPropertiesImpl> provider, Provider<SlothUiColors> provider2, Provider<PassportPropertiesImpl> provider3) {
        return new SlothProgressFactory(provider, provider2, provider3);
    }

    /**
     * Static path used by get(); callers that hold the three objects can build settings directly.
     */
    public static SlothSettingsImpl newInstance(ProgressPropertiesImpl progressPropertiesImpl, SlothUiColors slothUiColors, PassportPropertiesImpl passportPropertiesImpl) {
        return new SlothSettingsImpl(progressPropertiesImpl, slothUiColors, passportPropertiesImpl);
    }

    @Override // javax.inject.Provider
    public SlothSettingsImpl get() {
        // A new SlothSettingsImpl is built each call, with the providers read in constructor
        // order.
        return newInstance(this.progressPropertiesProvider.get(), this.uiProvider.get(), this.propertiesProvider.get());
    }
}
