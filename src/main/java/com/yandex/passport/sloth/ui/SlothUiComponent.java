/*
 * Contract of the Dagger component that exposes sloth UI collaborators built from
 * SlothUiDependencies. It offers app details, a debug delegate, progress settings, a reporter,
 * network status, the request, web view settings, strings, an SSL error handler, two URL resolvers
 * and a wish consumer. A Builder must receive the dependencies before build.
 */
package com.yandex.passport.sloth.ui;

import com.yandex.passport.common.common.AppInfo2;
import com.yandex.passport.common.ui.progress.ProgressProperties;
import com.yandex.passport.sloth.data.SlothRequest;
import com.yandex.passport.sloth.ui.dependencies.SlothDebugInformationDelegate;
import com.yandex.passport.sloth.ui.dependencies.SlothUiDependencies;
import com.yandex.passport.sloth.ui.dependencies.SlothWebViewSettings;
import com.yandex.passport.sloth.ui.dependencies.SlothWishConsumer;
import com.yandex.passport.sloth.ui.string.StringRepository;

import javax.inject.Named;

import org.jetbrains.annotations.NotNull;

public interface SlothUiComponent {

    public interface Builder {
        Builder setDependencies(SlothUiDependencies slothUiDependencies);

        SlothUiComponent build();
    }

    AppInfo2 getApplicationDetailsProvider();

    SlothDebugInformationDelegate getDebugInformationDelegate();

    ProgressProperties getProgressProperties();

    ComposeReporter getReporter();

    SlothNetworkStatus getSlothNetworkStatus();

    SlothRequest getSlothVariant();

    SlothWebViewSettings getSlothWebViewSettings();

    StringRepository getStringRepository();

    SlothUrlResolver getUiInteractor();

    ru.domesticroots.webview.SslErrorHandler2 getWebViewSslErrorHandler();

    /**
     * The Named qualifier selects the binding called WrappedSlothWishConsumer, and NotNull marks
     * that the result is never null.
     */
    @NotNull
    @Named("WrappedSlothWishConsumer")
    SlothWishConsumer getWrappedWishConsumer();

    /**
     * SlothUiComponentFactory returns a new SlothUrlResolver2 on each call, so callers that need
     * one instance must keep it.
     */
    SlothUrlResolver2 createPresenter();
}
