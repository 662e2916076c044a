/*
 * Supplies the SlothWebViewSettings held by a SlothDependencies object. get delegates to the
 * static method each time.
 */
package com.yandex.passport.sloth.ui.dependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebViewSettingsFactory implements Factory<SlothWebViewSettings> {

    private final SlothDependencies provider;

    public WebViewSettingsFactory(SlothDependencies provider) {
        this.provider = provider;
    }

    public static WebViewSettingsFactory create(SlothDependencies provider) {
        return new WebViewSettingsFactory(provider);
    }

    /**
     * Reads getWebViewSettings on each call and throws if it is null. Callers therefore never see
     * a missing settings object.
     */
    public static SlothWebViewSettings provideWebViewSettings(SlothDependencies impl) {
        return Preconditions.checkNotNullFromProvides(impl.getWebViewSettings());
    }

    @Override
    public SlothWebViewSettings get() {
        return provideWebViewSettings(provider);
    }
}
