/*
 * Dagger module for the bouncer's sloth screen. Most providers expose a passport class under the
 * sloth interface it implements, so sloth code depends only on those interfaces. Two providers
 * build values instead of rebinding. The SSL error handler is constructed from the application
 * context, and the SlothRequest is read from PresenterDeps.
 */
package com.yandex.passport.internal.ui.bouncer.sloth

import android.content.Context
import com.yandex.passport.internal.sloth.AuthUrlProvider
import com.yandex.passport.internal.sloth.NetworkStatusProvider
import com.yandex.passport.internal.ui.sloth.SlothDebugInfoHandler
import com.yandex.passport.internal.ui.sloth.SlothMetricaReporter
import com.yandex.passport.internal.ui.sloth.SlothSslErrorHandler
import com.yandex.passport.internal.ui.sloth.SlothStringRepository
import com.yandex.passport.sloth.data.SlothRequest
import com.yandex.passport.sloth.dependencies.BackendApi
import com.yandex.passport.sloth.ui.ComposeReporter
import com.yandex.passport.sloth.ui.SlothNetworkStatus
import com.yandex.passport.sloth.ui.PresenterDeps
import com.yandex.passport.sloth.ui.dependencies.SlothDebugInformationDelegate
import com.yandex.passport.sloth.ui.dependencies.SlothWishConsumer
import com.yandex.passport.sloth.ui.string.StringRepository
import dagger.Module
import dagger.Provides
import ru.domesticroots.webview.SslErrorHandler2

@Module
internal class BouncerSlothModule {

    @Provides
    fun provideSlothDependencies(impl: SlothDebugInfoHandler): SlothDebugInformationDelegate = impl

    @Provides
    fun provideSlothRouter(impl: SlothMetricaReporter): ComposeReporter = impl

    @Provides
    fun provideSlothUiState(impl: NetworkStatusProvider): SlothNetworkStatus = impl

    /**
     * The method has no scope annotation, so Dagger runs it, and creates a new
     * SlothSslErrorHandler, for each injection that asks for one.
     */
    @Provides
    fun provideWebView(applicationContext: Context): SslErrorHandler2 =
        SlothSslErrorHandler(applicationContext)

    @Provides
    fun provideSlothSettings(impl: AuthUrlProvider): BackendApi = impl

    /**
     * The request is asked of the PresenterDeps in the graph each time one is injected. This
     * module itself adds no binding for PresenterDeps.
     */
    @Provides
    fun provideSlothVariant(slothUiInteractor: PresenterDeps): SlothRequest =
        slothUiInteractor.getSlothVariant()

    @Provides
    fun provideStringResources(impl: SlothStringRepository): StringRepository = impl

    /**
     * Sloth UI wishes reach the bouncer through BouncerSlothWishConsumer.
     */
    @Provides
    fun provideWishHandler(impl: BouncerSlothWishConsumer): SlothWishConsumer = impl

}
