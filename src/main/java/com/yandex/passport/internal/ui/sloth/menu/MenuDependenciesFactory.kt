/*
 * Assembles the SlothDependencies for the user menu screen. Activity-level services come in by
 * injection, and the wish consumer and layout settings are supplied on each call.
 */
package com.yandex.passport.internal.ui.sloth.menu

import android.app.Activity
import com.yandex.passport.common.coroutine.CoroutineScopes
import com.yandex.passport.internal.common.AppInfoProvider
import com.yandex.passport.internal.sloth.AuthUrlProvider
import com.yandex.passport.internal.sloth.NetworkStatusProvider
import com.yandex.passport.internal.ui.sloth.ExtraHeadersSettings
import com.yandex.passport.internal.ui.sloth.SlothDebugInfoHandler
import com.yandex.passport.internal.ui.sloth.SlothSslErrorHandler
import com.yandex.passport.internal.ui.sloth.SlothStringRepository
import com.yandex.passport.sloth.ui.dependencies.SlothDependencies
import com.yandex.passport.sloth.ui.dependencies.SlothLayoutDependencies
import com.yandex.passport.sloth.ui.dependencies.SlothWishConsumer
import javax.inject.Inject

internal class MenuDependenciesFactory @Inject constructor(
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
     * Arguments are passed by position, so their order must match the SlothDependencies
     * constructor. Each call builds a new SlothDependencies with a fresh ExtraHeadersSettings
     * created with no arguments.
     */
    fun createDependencies(
        wishConsumer: SlothWishConsumer,
        slothUiSettings: SlothLayoutDependencies
    ) = SlothDependencies(
        activity,
        stringRepository,
        wishConsumer,
        coroutineScopes,
        debugInformationDelegate,
        slothNetworkStatus,
        slothUiSettings,
        applicationDetailsProvider,
        ExtraHeadersSettings(),
        slothSslErrorHandler,
        slothUrlProvider,
    )

}
