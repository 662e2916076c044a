package com.yandex.passport.sloth.ui.dependencies

import android.app.Activity
import com.yandex.passport.common.common.AppInfo2
import com.yandex.passport.common.coroutine.CoroutineScopes
import com.yandex.passport.sloth.dependencies.BackendApi
import com.yandex.passport.sloth.ui.SlothNetworkStatus
import com.yandex.passport.sloth.ui.string.StringRepository
import ru.domesticroots.webview.SslErrorHandler2

/**
 * What the sloth web screen takes from its host, in the order the host's factories pass it
 * (ui.sloth.SlothUiDependenciesFactory, menu.MenuDependenciesFactory); this package's Dagger
 * factories read it through the getters they name.
 */
class SlothDependencies(
    val activity: Activity,
    stringProvider: StringRepository,
    val wishConsumer: SlothWishConsumer,
    val coroutineScopes: CoroutineScopes,
    uiDependencies: SlothDebugInformationDelegate,
    slothNetworkStatus: SlothNetworkStatus,
    slothLayoutDependencies: SlothLayoutDependencies,
    val applicationDetailsProvider: AppInfo2,
    slothWebViewSettings: SlothWebViewSettings,
    slothSslErrorHandler: SslErrorHandler2,
    slothUrlProvider: BackendApi,
) {
    val stringRepository: StringRepository = stringProvider
    val debugInformationDelegate: SlothDebugInformationDelegate = uiDependencies
    val networkStatus: SlothNetworkStatus = slothNetworkStatus
    val layoutDependencies: SlothLayoutDependencies = slothLayoutDependencies
    val webViewSettings: SlothWebViewSettings = slothWebViewSettings
    val sslErrorHandler: SslErrorHandler2 = slothSslErrorHandler
    val urlProvider: BackendApi = slothUrlProvider
}
