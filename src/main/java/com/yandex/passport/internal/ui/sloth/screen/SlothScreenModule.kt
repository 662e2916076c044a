/*
 * Dagger bindings for the sloth screen component: most methods return an existing implementation
 * under a sloth library interface, while SlothSession is made by building a nested
 * DaggerSlothComponent. SlothParams and the headers map are not provided here; they enter the
 * graph through the screen component's builder, where SlothScreen sets them. The session then
 * feeds PresenterDeps, and the dependencies module also supplies BackendApi. No method carries a
 * scope annotation, so Dagger calls each one again for every place its type is injected.
 */
package com.yandex.passport.internal.ui.sloth.screen

import android.content.Context
import com.yandex.passport.internal.sloth.NetworkStatusProvider
import com.yandex.passport.internal.sloth.SlothDependenciesFactory
import com.yandex.passport.internal.ui.sloth.ExtraHeadersSettings
import com.yandex.passport.internal.ui.sloth.SlothDebugInfoHandler
import com.yandex.passport.internal.ui.sloth.SlothMetricaReporter
import com.yandex.passport.internal.ui.sloth.SlothSslErrorHandler
import com.yandex.passport.internal.ui.sloth.SlothStringRepository
import com.yandex.passport.sloth.DaggerSlothComponent
import com.yandex.passport.sloth.SlothSession
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothRequest
import com.yandex.passport.sloth.dependencies.BackendApi
import com.yandex.passport.sloth.dependencies.SlothDependenciesModule
import com.yandex.passport.sloth.dependencies.SlothPerformConfiguration
import com.yandex.passport.sloth.ui.ComposeReporter
import com.yandex.passport.sloth.ui.PresenterDeps
import com.yandex.passport.sloth.ui.SlothNetworkStatus
import com.yandex.passport.sloth.ui.dependencies.SlothDebugInformationDelegate
import com.yandex.passport.sloth.ui.dependencies.SlothWebViewSettings
import com.yandex.passport.sloth.ui.dependencies.SlothWishConsumer
import com.yandex.passport.sloth.ui.string.StringRepository
import dagger.Module
import dagger.Provides
import ru.domesticroots.webview.SslErrorHandler2

@Module
internal class SlothScreenModule {
    @Provides
    fun provideUiDependencies(impl: SlothDebugInfoHandler): SlothDebugInformationDelegate {
        return impl
    }

    @Provides
    fun provideUi(impl: SlothMetricaReporter): ComposeReporter {
        return impl
    }

    /**
     * The factory builds the dependencies module on each call, and both the session and BackendApi
     * read from it.
     */
    @Provides
    fun provideSlothDependencies(slothDependenciesFactory: SlothDependenciesFactory): SlothDependenciesModule {
        return slothDependenciesFactory.createDependencies()
    }

    @Provides
    fun provideUiState(impl: NetworkStatusProvider): SlothNetworkStatus {
        return impl
    }

    /**
     * The SslErrorHandler2 type is satisfied by an SSL error handler, so WebView SSL errors go through
     * SlothSslErrorHandler, built on the application context.
     */
    @Provides
    fun provideWebView(applicationContext: Context): SslErrorHandler2 {
        return SlothSslErrorHandler(applicationContext)
    }

    /**
     * Builds a separate sloth component and uses only its session; params, perform configuration
     * and dependencies are passed in before build().
     */
    @Provides
    fun provideSlothSession(
        params: SlothParams,
        slothDependencies: SlothDependenciesModule,
        slothPerformConfiguration: SlothPerformConfiguration,
    ): SlothSession {
        return DaggerSlothComponent.builder()
            .params(params)
            .performConfiguration(slothPerformConfiguration)
            .dependencies(slothDependencies)
            .build()
            .session
    }

    /**
     * The presenter dependencies are the session's own UI event handler, so UI events reach that
     * session.
     */
    @Provides
    fun provideSessionUi(slothSession: SlothSession): PresenterDeps {
        return slothSession.uiEventHandler
    }

    @Provides
    fun provideSlothEnvironment(slothDependencies: SlothDependenciesModule): BackendApi {
        return slothDependencies.provideUrlProvider()
    }

    /**
     * Only the params' variant is exposed as the request.
     */
    @Provides
    fun provideSlothData(slothParams: SlothParams): SlothRequest {
        return slothParams.variant
    }

    /**
     * Wraps the headers given to the screen so that the web view settings carry them.
     */
    @Provides
    fun provideHeadersProvider(headers: Map<String, String>): SlothWebViewSettings {
        return ExtraHeadersSettings(headers)
    }

    @Provides
    fun provideStringResources(impl: SlothStringRepository): StringRepository {
        return impl
    }

    /**
     * ScreenViewModel takes in wishes as the consumer, and SlothViewModel reads the wishes flow
     * from the same type.
     */
    @Provides
    fun provideWishConsumer(impl: ScreenViewModel): SlothWishConsumer {
        return impl
    }
}
