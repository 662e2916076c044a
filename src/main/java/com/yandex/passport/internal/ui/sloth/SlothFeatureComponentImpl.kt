/*
 * Assembles the objects by hand through [SlothDaggerModule]'s provide methods rather than a
 * generated graph. The Builder gathers the activity, progress properties and params, and build
 * throws IllegalStateException naming the first one that is unset. Objects that need only the
 * activity or the process component are made as soon as the component is constructed. The sloth
 * dependencies, session, network status and Compose reporter are lazy: each is created on its
 * first getter call and then kept for the component's lifetime. Getters without a backing field
 * call the module again on every call.
 */
package com.yandex.passport.internal.ui.sloth

import android.app.Activity
import com.yandex.passport.common.common.AppInfo2
import com.yandex.passport.common.coroutine.CoroutineContextSource
import com.yandex.passport.common.ui.progress.ProgressProperties
import com.yandex.passport.internal.di.PassportProcessGlobalComponent
import com.yandex.passport.internal.report.reporters.WebAmReporter
import com.yandex.passport.internal.sloth.NetworkStatusProvider
import com.yandex.passport.internal.ui.ErrorMessageFormatter
import com.yandex.passport.sloth.SlothSession
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothRequest
import com.yandex.passport.sloth.dependencies.BackendApi
import com.yandex.passport.sloth.dependencies.SlothDependenciesModule
import com.yandex.passport.sloth.ui.ComposeReporter
import com.yandex.passport.sloth.ui.PresenterDeps
import com.yandex.passport.sloth.ui.SlothNetworkStatus
import com.yandex.passport.sloth.ui.dependencies.SlothDebugInformationDelegate
import com.yandex.passport.sloth.ui.dependencies.SlothWebViewSettings
import com.yandex.passport.sloth.ui.dependencies.SlothWishConsumer
import com.yandex.passport.sloth.ui.string.StringRepository
import ru.domesticroots.webview.SslErrorHandler2

/**
 * The standalone sloth screen's objects, bound as [SlothDaggerModule] binds them, over the process
 * component: one session per component (standalone perform configuration), shared by the UI and
 * the view model; the UI's wishes go to the activity ([SlothUiWishConsumer]).
 */
internal class SlothFeatureComponentImpl private constructor(
    private val activity: Activity,
    private val globalComponent: PassportProcessGlobalComponent,
    private val progressProperties: ProgressProperties,
    private val params: SlothParams,
) : SlothFeatureComponent {

    /**
     * Every provide call, eager or lazy, goes through this one module instance.
     */
    private val module = SlothDaggerModule()

    /**
     * The session, the URL provider and the Compose reporter all need this, so whichever of them
     * is asked for first builds it, and only once.
     */
    private val slothDependencies: SlothDependenciesModule by lazy {
        module.provideSlothDependencies(globalComponent.slothDependenciesFactory)
    }

    /**
     * The lazy delegate caches its first result, so every later getter sees the same session.
     * Kotlin's default lazy is synchronized, so concurrent first calls still create only one.
     */
    private val slothSession: SlothSession by lazy {
        module.provideSlothSession(params, slothDependencies, globalComponent.slothStandalonePerformConfiguration)
    }

    private val debugInformationDelegate = module.provideUiDependencies(SlothDebugInfoHandler(globalComponent.debugInfoProvider))

    /**
     * This gets the application context, while the network status below is given the activity
     * itself.
     */
    private val sslErrorHandler = module.provideSslErrorHandler(activity.applicationContext)

    private val stringRepository = module.provideStringProvider(SlothStringRepository(ErrorMessageFormatter()))

    private val wishConsumer = module.provideUiWishConsumer(SlothUiWishConsumer(activity))

    /**
     * Lazy, so the activity-bound provider and its dispatcher source are made only if the UI asks
     * for the network status.
     */
    private val networkStatus: SlothNetworkStatus by lazy {
        module.provideNetworkStatus(NetworkStatusProvider(activity, CoroutineContextSource(globalComponent.coroutineDispatchers)))
    }

    private val composeReporter: ComposeReporter by lazy {
        // Reading slothDependencies here builds the dependencies module if nothing has built it
        // yet.
        module.provideSlothUi(SlothMetricaReporter(slothDependencies.provideReportDelegate()))
    }

    /**
     * Each call makes a new factory, but every factory wraps the same cached session.
     */
    override fun getViewModelFactory(): SlothViewModel.SlothViewModelFactory = SlothViewModel.SlothViewModelFactory(slothSession)

    override fun getWebAmReporter(): WebAmReporter = globalComponent.webAmReporter

    override fun isWhiteLabel(): Boolean = globalComponent.properties.isWhiteLabel

    override fun getSlothDebugInformationDelegate(): SlothDebugInformationDelegate = debugInformationDelegate

    override fun getProgressProperties(): ProgressProperties = progressProperties

    /**
     * The module call is repeated on each invocation, always over the cached session.
     */
    override fun getSlothUiInteractor(): PresenterDeps = module.provideSlothSessionUi(slothSession)

    override fun getSlothUrlProvider(): BackendApi = module.provideSlothParamsSource(slothDependencies)

    override fun getSlothWebViewSettings(): SlothWebViewSettings = module.provideWebViewSettings()

    override fun getApplicationDetailsProvider(): AppInfo2 = globalComponent.applicationDetailsProvider

    override fun getSlothVariant(): SlothRequest = module.provideSlothDataParams(params)

    override fun getWebViewSslErrorHandler(): SslErrorHandler2 = sslErrorHandler

    override fun getSlothWishConsumer(): SlothWishConsumer = wishConsumer

    override fun getStringRepository(): StringRepository = stringRepository

    override fun getSlothNetworkStatus(): SlothNetworkStatus = networkStatus

    override fun getSlothComposeUIReporter(): ComposeReporter = composeReporter

    class Builder(private val globalComponent: PassportProcessGlobalComponent) : SlothFeatureComponent.Builder {
        private var activity: Activity? = null
        private var progressProperties: ProgressProperties? = null
        private var params: SlothParams? = null

        override fun activity(activity: Activity) = apply { this.activity = activity }

        override fun progressProperties(properties: ProgressProperties) = apply { this.progressProperties = properties }

        override fun params(params: SlothParams) = apply { this.params = params }

        /**
         * Each build makes a fresh component, with fresh lazy objects and a new session. The
         * setters may be called in any order, and a later call overwrites an earlier one.
         */
        override fun build(): SlothFeatureComponent = SlothFeatureComponentImpl(
            checkNotNull(activity) { "activity is not set" },
            globalComponent,
            checkNotNull(progressProperties) { "progressProperties is not set" },
            checkNotNull(params) { "params is not set" },
        )
    }
}
