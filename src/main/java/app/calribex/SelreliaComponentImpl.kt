/*
 * Implements the component interfaces by delegating every property to the scenario module, except
 * the view-model factory, which comes from the view-model module.
 */
package app.calribex

import androidx.lifecycle.ViewModelProvider
import app.context.ContextHolder
import app.debug.BelveRenDebugInfo
import auth.AuthSession
import bdui.FeatureFlags
import com.yandex.plus.core.config.Environment
import com.yandex.plus.ui.core.theme.PlusTheme
import dispatchers.DispatchersProvider
import logging2.PayLogger
import plus.webview.ssl.SslErrorResolverFactory

internal class SelreliaComponentImpl(
    private val scenarioModule: SelreliaScenarioModule,
    private val viewModelModule: SelreliaViewModelModule,
) : SelreliaComponent {
    /**
     * Each property is a getter, so it reads the module on every access rather than holding a
     * snapshot.
     */
    override val scope: PayLogger
        get()  = scenarioModule.logger

    override val globalScope: SslErrorResolverFactory
        get() = scenarioModule.sslErrorResolverFactory
    override val environment: Environment
        get() = scenarioModule.environment
    override val globalComponent: FeatureFlags
        get() = scenarioModule.featureFlags
    /**
     * The cast throws ClassCastException if the design system's current theme value is not a
     * PlusTheme.
     */
    override val theme: PlusTheme
        get() = scenarioModule.designSystem.theme.value as PlusTheme
    override val loader: DispatchersProvider
        get() = scenarioModule.analyticsModule
    /**
     * buildRequestParams is called again on every read of reporter.
     */
    override val reporter: BelveRenDebugInfo
        get() = scenarioModule.buildRequestParams()
    override val storage: ContextHolder
        get() = scenarioModule.contextHolder
    override val viewModelStoreOwner: ViewModelProvider.Factory
        get() = viewModelModule.viewModelFactory
    override val scenarioStore: AuthSession
        get() = scenarioModule.authProvider
}
