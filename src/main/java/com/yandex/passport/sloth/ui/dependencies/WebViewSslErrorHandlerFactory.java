/*
 * Supplies the SSL error handler held by a SlothDependencies object. The constructor or create
 * stores that object, and get looks the handler up through the static method.
 */
package com.yandex.passport.sloth.ui.dependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebViewSslErrorHandlerFactory implements Factory<ru.domesticroots.webview.SslErrorHandler2> {

    private final SlothDependencies provider;

    public WebViewSslErrorHandlerFactory(SlothDependencies provider) {
        this.provider = provider;
    }

    public static WebViewSslErrorHandlerFactory create(SlothDependencies provider) {
        return new WebViewSslErrorHandlerFactory(provider);
    }

    /**
     * Calls getSslErrorHandler on every request without caching. A null handler becomes an
     * exception here, so injected web view code always gets an instance.
     */
    public static ru.domesticroots.webview.SslErrorHandler2 provideSslErrorHandler(SlothDependencies impl) {
        return Preconditions.checkNotNullFromProvides(impl.getSslErrorHandler());
    }

    @Override
    public ru.domesticroots.webview.SslErrorHandler2 get() {
        return provideSslErrorHandler(provider);
    }
}
