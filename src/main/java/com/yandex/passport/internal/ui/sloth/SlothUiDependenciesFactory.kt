/*
 * Builds the SlothDependencies bundle the Sloth UI needs. Activity-bound and process services come
 * from injection, while the wish consumer, layout and web view settings are supplied by each
 * caller. Each call returns a new bundle, but the injected pieces are the same objects on every
 * call.
 */
package com.yandex.passport.internal.ui.sloth

import android.app.Activity
import com.yandex.passport.common.coroutine.CoroutineScopes
import com.yandex.passport.internal.common.AppInfoProvider
import com.yandex.passport.internal.sloth.AuthUrlProvider
import com.yandex.passport.internal.sloth.NetworkStatusProvider
import com.yandex.passport.sloth.ui.dependencies.SlothDependencies
import com.yandex.passport.sloth.ui.dependencies.SlothLayoutDependencies
import com.yandex.passport.sloth.ui.dependencies.SlothWebViewSettings
import com.yandex.passport.sloth.ui.dependencies.SlothWishConsumer
import javax.inject.Inject

internal class SlothUiDependenciesFactory @Inject constructor(
    private val activity: Activity,
    private val stringRepository: SlothStringRepository,
    private val coroutineScopes: CoroutineScopes,
    private val debugInformationDelegate: SlothDebugInfoHandler,
    private val slothNetworkStatus: NetworkStatusProvider,
    private val applicationDetailsProvider: AppInfoProvider,
    private val slothSslErrorHandler: SlothSslErrorHandler,
    private val slothUrlProvider: AuthUrlProvider,
) {

    /**
     * The wish consumer has no default and must be passed in; leaving out the other two gives
     * DefaultSlothUiDependencies and an ExtraHeadersSettings with an empty header map.
     */
    fun createDependencies(
        wishConsumer: SlothWishConsumer,
        slothUiSettings: SlothLayoutDependencies = DefaultSlothUiDependencies(),
        slothWebViewSettings: SlothWebViewSettings = ExtraHeadersSettings(),
    ): SlothDependencies {
        return SlothDependencies(
            activity = activity,
            stringProvider = stringRepository,
            wishConsumer = wishConsumer,
            coroutineScopes = coroutineScopes,
            uiDependencies = debugInformationDelegate,
            slothNetworkStatus = slothNetworkStatus,
            slothLayoutDependencies = slothUiSettings,
            applicationDetailsProvider = applicationDetailsProvider,
            slothWebViewSettings = slothWebViewSettings,
            slothSslErrorHandler = slothSslErrorHandler,
            slothUrlProvider = slothUrlProvider,
        )
    }

}
