/*
 * Dagger module that binds the app's own implementations to the Sloth interfaces and builds the
 * Sloth session. Most providers only upcast an injected implementation. The session provider
 * builds a DaggerSlothComponent from the params, the dependencies module made by
 * SlothDependenciesFactory, and the perform configuration from SlothDependenciesFactory2. The
 * presenter deps are then read from that session, and BackendApi is read from the dependencies
 * module.
 */
package com.yandex.passport.internal.ui.sloth

import android.content.Context
import com.yandex.passport.internal.sloth.NetworkStatusProvider
import com.yandex.passport.internal.sloth.SlothDependenciesFactory
import com.yandex.passport.sloth.DaggerSlothComponent
import com.yandex.passport.sloth.SlothSession
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothRequest
import com.yandex.passport.sloth.dependencies.BackendApi
import com.yandex.passport.sloth.dependencies.SlothDependenciesModule
import com.yandex.passport.sloth.ui.ComposeReporter
import com.yandex.passport.sloth.ui.SlothNetworkStatus
import com.yandex.passport.sloth.ui.dependencies.SlothDebugInformationDelegate
import com.yandex.passport.sloth.ui.dependencies.SlothWebViewSettings
import com.yandex.passport.sloth.ui.dependencies.SlothWishConsumer
import com.yandex.passport.sloth.ui.PresenterDeps
import com.yandex.passport.sloth.ui.string.StringRepository
import dagger.Provides
import ru.domesticroots.webview.SslErrorHandler2

@Suppress("RedundantVisibilityModifier", "FunctionName")
internal class SlothDaggerModule {

    @Provides
    public fun provideUiDependencies(impl: SlothDebugInfoHandler): SlothDebugInformationDelegate = impl

    @Provides
    public fun provideSlothUi(impl: SlothMetricaReporter): ComposeReporter = impl

    /**
     * Each call asks the factory for a new module; the session and BackendApi providers both take
     * this module as input.
     */
    @Provides
    public fun provideSlothDependencies(slothDependenciesFactory: SlothDependenciesFactory): SlothDependenciesModule {
        return slothDependenciesFactory.createDependencies()
    }

    @Provides
    fun provideNetworkStatus(impl: NetworkStatusProvider): SlothNetworkStatus = impl

    @Provides
    public fun provideSslErrorHandler(applicationContext: Context): SslErrorHandler2 {
        return SlothSslErrorHandler(applicationContext)
    }

    @Provides
    public fun provideSlothSession(
        params: SlothParams,
        slothDependencies: SlothDependenciesModule,
        slothStandalonePerformConfiguration: SlothDependenciesFactory2,
    ): SlothSession {
        // This method has no scope annotation, so every request for SlothSession runs it again and
        // builds a new component.
        return DaggerSlothComponent.builder()
            .params(params)
            .performConfiguration(slothStandalonePerformConfiguration.createDependencies())
            .dependencies(slothDependencies)
            .build().session
    }

    /**
     * The presenter dependencies are the session's own UI event handler, not a separate object.
     */
    @Provides
    public fun provideSlothSessionUi(slothSession: SlothSession): PresenterDeps {
        return slothSession.uiEventHandler
    }

    @Provides
    public fun provideSlothParamsSource(slothDependencies: SlothDependenciesModule): BackendApi {
        return slothDependencies.provideUrlProvider()
    }

    /**
     * The request handed to consumers is the variant carried in the params.
     */
    @Provides
    public fun provideSlothDataParams(slothParams: SlothParams): SlothRequest = slothParams.variant

    /**
     * The web view gets no extra headers here, which is the same as the default in
     * SlothUiDependenciesFactory.
     */
    @Provides
    public fun provideWebViewSettings(): SlothWebViewSettings = ExtraHeadersSettings()

    @Provides
    public fun provideStringProvider(impl: SlothStringRepository): StringRepository = impl

    @Provides
    public fun provideUiWishConsumer(impl: SlothUiWishConsumer): SlothWishConsumer = impl

}
