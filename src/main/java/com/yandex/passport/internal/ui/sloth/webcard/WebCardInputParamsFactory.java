/*
 * Dagger factory that hands out the WebCardInput held by a WebCardModule. Both get() and the
 * static provideInputParams read webCardModule.getInputParams().
 */
package com.yandex.passport.internal.ui.sloth.webcard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebCardInputParamsFactory implements Factory<WebCardInput> {
    private final WebCardModule component;

    public WebCardInputParamsFactory(WebCardModule webCardModule) {
        this.component = webCardModule;
    }

    @Override // javax.inject.Provider
    public WebCardInput get() {
        return provideInputParams(this.component);
    }

    public static WebCardInputParamsFactory create(WebCardModule webCardModule) {
        return new WebCardInputParamsFactory(webCardModule);
    }

    /**
     * A null input from the module throws here rather than reaching an injection site.
     */
    public static WebCardInput provideInputParams(WebCardModule webCardModule) {
        return Preconditions.checkNotNullFromProvides(webCardModule.getInputParams());
    }
}
