/*
 * Lists everything the Sloth UI needs from its host: reporting and debugging hooks, the backend
 * API and request, web view settings, SSL error handling, strings, network status, progress
 * properties and the consumer for UI wishes. The interface only declares getters. Whether each
 * call returns a shared or a fresh object is up to the implementation.
 */
package com.yandex.passport.sloth.ui.dependencies;

import com.yandex.passport.common.common.AppInfo2;
import com.yandex.passport.common.ui.progress.ProgressProperties;
import com.yandex.passport.sloth.data.SlothRequest;
import com.yandex.passport.sloth.dependencies.BackendApi;
import com.yandex.passport.sloth.ui.ComposeReporter;
import com.yandex.passport.sloth.ui.SlothNetworkStatus;
import com.yandex.passport.sloth.ui.PresenterDeps;
import com.yandex.passport.sloth.ui.string.StringRepository;

public interface SlothUiDependencies {

    SlothDebugInformationDelegate getSlothDebugInformationDelegate();

    ProgressProperties getProgressProperties();

    PresenterDeps getSlothUiInteractor();

    BackendApi getSlothUrlProvider();

    SlothWebViewSettings getSlothWebViewSettings();

    AppInfo2 getApplicationDetailsProvider();

    SlothRequest getSlothVariant();

    ru.domesticroots.webview.SslErrorHandler2 getWebViewSslErrorHandler();

    SlothWishConsumer getSlothWishConsumer();

    StringRepository getStringRepository();

    SlothNetworkStatus getSlothNetworkStatus();

    ComposeReporter getSlothComposeUIReporter();
}
