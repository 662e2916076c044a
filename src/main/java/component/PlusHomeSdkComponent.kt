/*
 * Holds the SDK modules for one home component and builds view models from them. A single
 * HomeComponentImpl and a single ThemedContextWrapper are created lazily on first use and then
 * shared by every panel and home feature the component creates. At construction it logs the
 * selected card id and the loading animators, then registers callbacks that pass activity
 * lifecycle events straight to the SdkComponentLifecycleListener. Creation work goes through the
 * private factory object, which is initialised after the init block, so the lazy values must not
 * be read during construction.
 */
package component

import app.display.DisplayMode
import app.flags2.isEnabled
import app.lifecycle.LifecycleCallbacks
import app.logging.Logger
import com.yandex.plus.core.analytics.logging.PlusLogTag
import com.yandex.plus.home.internal.di.AnalyticsModule
import com.yandex.plus.home.internal.di.BenchmarkModule
import com.yandex.plus.home.internal.di.DataModule
import com.yandex.plus.home.internal.di.DomainModule
import com.yandex.plus.home.internal.di.HomeComponentImpl
import com.yandex.plus.home.internal.di.SdkComponentDependenciesModule
import com.yandex.plus.home.internal.di.SdkDependenciesModule
import home.panel.ShortcutActionHandler
import home.panel.ViewAwarenessProvider
import plus.auth.GlobalAuthSession
import plus.home.viewmodel.ConfigProvider
import plus.home.viewmodel.HomeViewModel
import plus.panel.PanelViewModel
import plus.panel.SdkComponentLifecycleListener
import plus.panel.ui.HomeFeature
import ui.colors.ThemedContextWrapper
import webview.home.WebViewContainerFactory

public class PlusHomeSdkComponent internal constructor(
    private val sdkComponentDependenciesModule: SdkComponentDependenciesModule,
    private val sdkDependenciesModule: SdkDependenciesModule,
    private val benchmarkModule: BenchmarkModule,
    private val analyticsModule: AnalyticsModule,
    private val dataModule: DataModule,
    private val domainModule: DomainModule,
    private val globalAuthSession: GlobalAuthSession,
    private val sdkComponentLifecycleListener: SdkComponentLifecycleListener,
) : HomeSdkComponent {

    /**
     * Built on the first createPanel or createHomeViewModel call and reused afterwards, so all
     * panels and home features share one dependency graph.
     */
    private val panelDependenciesLazy: Lazy<HomeComponentImpl> = lazy { factory.createPanelDependencies() }
    private val panelDependencies by panelDependenciesLazy

    /**
     * Themed context built once from the theme resources and reused by every HomeViewModel.
     */
    private val shortcutsLazy: Lazy<ThemedContextWrapper> = lazy { factory.createShortcuts() }
    private val shortcuts by shortcutsLazy

    /**
     * Each of the four callbacks forwards to the listener method of the same meaning, with no
     * extra logic.
     */
    private val lifecycleCallbacks = object : LifecycleCallbacks {
        override fun onDestroy() {
            sdkComponentLifecycleListener.onDestroyed()
        }

        override fun onStopped() {
            sdkComponentLifecycleListener.onStopped()
        }

        override fun onShown() {
            sdkComponentLifecycleListener.onShown()
        }

        override fun onHidden() {
            sdkComponentLifecycleListener.onHidden()
        }
    }

    init {
        // The selected card id provider is invoked here, once, so its value at construction time
        // is what appears in the log.
        Logger.log(
            PlusLogTag.SDK,
            "Init PlusHomeSdkComponent\n" +
                "selectedCardId=${sdkComponentDependenciesModule.selectedCardIdProvider.invoke()}\n" +
                "homeLoadingAnimator=${sdkComponentDependenciesModule.homeLoadingAnimationController}\n" +
                "panelLoadingAnimator=${sdkComponentDependenciesModule.panelLoadingAnimationController}\n"
        )
        // From this point activity lifecycle events reach the listener for as long as the activity
        // lifecycle holds these callbacks.
        sdkComponentDependenciesModule.activityLifecycle.addCallbacks(lifecycleCallbacks)
    }

    /**
     * Each call returns a new WebViewContainerFactory, but all of them share the same lazily built
     * panel dependencies.
     */
    override fun createPanel(displayMode: DisplayMode): PanelViewModel {
        return factory.createPanel(panelDependencies, displayMode)
    }

    /**
     * Each call builds a fresh HomeViewModel with its own awareness provider and shortcut handler
     * on top of the shared panel dependencies.
     */
    override fun createHomeViewModel(): HomeFeature {
        return factory.createHomeFeature(panelDependencies)
    }

    /**
     * Declared after the init block, so it is still null while init runs; the lazy properties only
     * touch it when first read, after construction.
     */
    private val factory = object {
        fun createPanel(
            panelDependencies: HomeComponentImpl,
            displayMode: DisplayMode,
        ): PanelViewModel {
            return WebViewContainerFactory(
                deps = panelDependencies,
                displayMode = displayMode,
            )
        }

        fun createHomeFeature(
            panelDependencies: HomeComponentImpl,
        ): HomeFeature {
            // The awareness provider and its ConfigProvider both run on the main dispatcher, and
            // it uses the panel loading animator, which may be null.
            val viewAwarenessProvider = ViewAwarenessProvider(
                loadingAnimationController = sdkComponentDependenciesModule.panelLoadingAnimationController,
                configProvider = ConfigProvider(
                    mainDispatcher = sdkDependenciesModule.dispatchersProvider.mainDispatcher
                ),
                mainDispatcher = sdkDependenciesModule.dispatchersProvider.mainDispatcher
            )

            val shortcutActionHandler = ShortcutActionHandler(
                panelDependencies = panelDependencies,
                deeplinkNavigator = domainModule.deeplinkNavigator,
                nativeSharingNavigator = domainModule.nativeSharingNavigator,
                dispatchersProvider = sdkDependenciesModule.dispatchersProvider
            )

            // isShortcutsAsyncInitializationSupported is passed as a function reference, so the
            // SDK flag is read whenever the view model asks, not fixed at creation.
            return HomeViewModel(
                imageLoader = sdkDependenciesModule.imageLoader,
                themeProvider = sdkDependenciesModule.themeStateFlow,
                shortcutRepository = dataModule.shortcutRepository,
                homeRepository = dataModule.homeRepository,
                userRepository = dataModule.userRepository,
                shortcutActionHandler = shortcutActionHandler,
                deeplinkFactory = analyticsModule.deeplinkFactory,
                homeProfile = analyticsModule.plusProfile,
                viewContext = shortcuts,
                viewAwarenessProvider = viewAwarenessProvider,
                localeProvider = sdkDependenciesModule.localeProvider,
                paymentAdapter = sdkDependenciesModule.paymentAdapter,
                isShortcutsAsyncInitializationSupported = ::isSdkEnabled,
                dispatcherProvider = sdkDependenciesModule.dispatchersProvider
            )
        }

        // Reached only through panelDependenciesLazy, which keeps this to a single
        // HomeComponentImpl per component.
        fun createPanelDependencies(): HomeComponentImpl {
            return HomeComponentImpl(
                sdkComponentDependenciesModule = sdkComponentDependenciesModule,
                sdkDependenciesModule = sdkDependenciesModule,
                benchmarkModule = benchmarkModule,
                analyticsModule = analyticsModule,
                dataModule = dataModule,
                domainModule = domainModule,
                globalAuthSession = globalAuthSession
            )
        }

        fun createShortcuts(): ThemedContextWrapper {
            return ThemedContextWrapper(sdkDependenciesModule.themeResources)
        }
    }

    /**
     * Reads the flag set on every call, so a change in the flags is seen by the next caller.
     */
    private fun isSdkEnabled(): Boolean {
        return sdkDependenciesModule.sdkFlags.flags.isEnabled()
    }
}
