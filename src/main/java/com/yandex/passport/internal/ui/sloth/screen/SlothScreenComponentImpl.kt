/*
 * A hand-written dependency graph for one sloth web screen. It calls SlothScreenModule's provider
 * methods itself and hands the results to the UI through the SlothScreenComponent getters. The
 * dependencies module, session, network status and compose reporter are built lazily on first
 * request; the session and the reporter both pull in the dependencies module. Everything else is
 * built when the component is constructed. One ScreenViewModel is passed both to the view-model
 * factory and, through the module, out as the wish consumer, so wishes the page sends reach the
 * view model's flow. Components are made only through Builder, which requires params and headers.
 */
package com.yandex.passport.internal.ui.sloth.screen

import android.app.Activity
import com.yandex.passport.common.common.AppInfo2
import com.yandex.passport.common.coroutine.CoroutineContextSource
import com.yandex.passport.common.ui.progress.ProgressProperties
import com.yandex.passport.internal.di.PassportProcessGlobalComponent
import com.yandex.passport.internal.sloth.NetworkStatusProvider
import com.yandex.passport.internal.ui.ErrorMessageFormatter
import com.yandex.passport.internal.ui.sloth.SlothDebugInfoHandler
import com.yandex.passport.internal.ui.sloth.SlothMetricaReporter
import com.yandex.passport.internal.ui.sloth.SlothStringRepository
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
import ru.domesticroots.webview.SslErrorHandler2

/**
 * One sloth screen's objects, bound as [SlothScreenModule] binds them, over its host screen's
 * activity, perform configuration and progress properties. The screen's session, its dependencies
 * and its wish consumer are one each per component, shared by the UI and the view model.
 */
internal class SlothScreenComponentImpl private constructor(
    activity: Activity,
    private val globalComponent: PassportProcessGlobalComponent,
    slothPerformConfiguration: SlothPerformConfiguration,
    private val slothParams: SlothParams,
    slothHeaders: Map<String, String>,
    private val progressProperties: ProgressProperties,
) : SlothScreenComponent {

    private val module = SlothScreenModule()

    /**
     * Built on first use from the process-wide dependencies factory and then reused by the
     * session, the reporter and getSlothUrlProvider.
     */
    private val slothDependencies: SlothDependenciesModule by lazy {
        module.provideSlothDependencies(globalComponent.slothDependenciesFactory)
    }

    /**
     * Created only when the view-model factory or the UI interactor first asks for it, and then
     * the same object for both. Creating it forces slothDependencies.
     */
    private val slothSession: SlothSession by lazy {
        module.provideSlothSession(slothParams, slothDependencies, slothPerformConfiguration)
    }

    /**
     * Created eagerly and shared: getViewModelFactory passes this instance and
     * getSlothWishConsumer wraps it, so wishes the page accepts arrive in the view model's wishes
     * flow.
     */
    private val wishConsumer = ScreenViewModel()

    private val debugInformationDelegate = module.provideUiDependencies(SlothDebugInfoHandler(globalComponent.debugInfoProvider))

    /**
     * The headers given to the builder go into the web view settings once, at construction.
     */
    private val webViewSettings = module.provideHeadersProvider(slothHeaders)

    /**
     * Built from the application context rather than the activity.
     */
    private val sslErrorHandler = module.provideWebView(activity.applicationContext)

    private val stringRepository = module.provideStringResources(SlothStringRepository(ErrorMessageFormatter()))

    private val networkStatus: SlothNetworkStatus by lazy {
        // Unlike the SSL handler, this uses the activity itself. Its coroutine context comes from
        // the process-wide dispatchers.
        module.provideUiState(NetworkStatusProvider(activity, CoroutineContextSource(globalComponent.coroutineDispatchers)))
    }

    private val composeReporter: ComposeReporter by lazy {
        // Forces slothDependencies too, since the report delegate is taken from it.
        module.provideUi(SlothMetricaReporter(slothDependencies.provideReportDelegate()))
    }

    override fun getViewModelFactory(): SlothViewModel.Factory = SlothViewModel.Factory(slothSession, wishConsumer)

    override fun getSlothDebugInformationDelegate(): SlothDebugInformationDelegate = debugInformationDelegate

    override fun getProgressProperties(): ProgressProperties = progressProperties

    /**
     * Not cached: each call asks the module again, over the same lazy session.
     */
    override fun getSlothUiInteractor(): PresenterDeps = module.provideSessionUi(slothSession)

    /**
     * Also asked of the module on every call, over the shared dependencies.
     */
    override fun getSlothUrlProvider(): BackendApi = module.provideSlothEnvironment(slothDependencies)

    override fun getSlothWebViewSettings(): SlothWebViewSettings = webViewSettings

    override fun getApplicationDetailsProvider(): AppInfo2 = globalComponent.applicationDetailsProvider

    override fun getSlothVariant(): SlothRequest = module.provideSlothData(slothParams)

    override fun getWebViewSslErrorHandler(): SslErrorHandler2 = sslErrorHandler

    /**
     * Each call wraps the same wishConsumer through the module.
     */
    override fun getSlothWishConsumer(): SlothWishConsumer = module.provideWishConsumer(wishConsumer)

    override fun getStringRepository(): StringRepository = stringRepository

    override fun getSlothNetworkStatus(): SlothNetworkStatus = networkStatus

    override fun getSlothComposeUIReporter(): ComposeReporter = composeReporter

    /** Made by a host screen's component, with the host's activity, perform configuration and progress. */
    class Builder(
        private val activity: Activity,
        private val globalComponent: PassportProcessGlobalComponent,
        private val slothPerformConfiguration: SlothPerformConfiguration,
        private val progressProperties: ProgressProperties,
    ) : SlothScreenComponent.Builder {
        /**
         * Both stay null until the host sets them; build checks both.
         */
        private var slothParams: SlothParams? = null
        private var slothHeaders: Map<String, String>? = null

        override fun setSlothParams(slothParams: SlothParams) = apply { this.slothParams = slothParams }

        override fun setSlothHeaders(slothHeaders: Map<String, String>) = apply { this.slothHeaders = slothHeaders }

        /**
         * Throws IllegalStateException with the shown message if either setter was not called.
         * Each build makes a new component, with its own session and wish consumer.
         */
        override fun build(): SlothScreenComponent = SlothScreenComponentImpl(
            activity,
            globalComponent,
            slothPerformConfiguration,
            checkNotNull(slothParams) { "slothParams is not set" },
            checkNotNull(slothHeaders) { "slothHeaders is not set" },
            progressProperties,
        )
    }
}
