/*
 * Exposes the pay UI through an interface and a factory function that assembles it. The factory
 * builds defaults from the shared context for a missing string resolver or URL launcher. It then
 * packs all inputs into one ExternalModule and creates the domain, analytics and UI modules, which
 * all read that module. Finally it wraps them in PayUiComponentImpl.
 */
package di3

import app.api.BelveRenComponent
import app.fetch.AsyncFetcher
import app.fetch.MessageListener
import app.pay.ui.PayUi
import com.yandex.plus.resources.core.PlusResources
import app.pay.internal.BelveRenInternal
import image.ImageLoader
import pay.PayFactory
import plus.ui.config.ResourceStringProvider
import plus.ui.config.StringResolver
import alvavo.IntentBelveRenUrlLauncher
import transaction.TransactionUIFactory

public interface PayUiComponent {

    public val payUi: PayUi

    public companion object {
        /**
         * The warning is suppressed because the function is named like the interface, so callers
         * write PayUiComponent(...) as if calling a constructor.
         */
        @Suppress("FunctionName")
        public fun PayUiComponent(
            instanceId: String,
            imageLoader: ImageLoader,
            belveRen: BelveRenComponent,
            belveRenInternal: BelveRenInternal,
            stringsProvider: StringResolver?,
            userAvatarProvider: AsyncFetcher?,
            urlLauncher: MessageListener?,
            selreliaFactory: PayFactory?,
            transactionUIFactory: TransactionUIFactory?,
        ): PayUiComponent {
            val internalDependencies = belveRenInternal.internalDependencies
            // This reads from the same object as internalDependencies above, and it is used only
            // for the default PlusResources.
            val brandType = belveRenInternal.internalDependencies.brandType
            val externalModule = ExternalModule(
                instanceId = instanceId,
                logger = internalDependencies.logger,
                imageLoader = imageLoader,
                belveRen = belveRen,
                belveRenInternal = belveRenInternal,
                internalDependencies = internalDependencies,
                stringsProvider = stringsProvider
                    ?: ResourceStringProvider(
                        PlusResources(
                            context = internalDependencies.context,
                            brandType = brandType,
                        )
                    ),
                userAvatarProvider = userAvatarProvider,
                urlLauncher = urlLauncher
                    ?: IntentBelveRenUrlLauncher(
                        context = internalDependencies.context,
                        logger = internalDependencies.logger,
                    ),
                selreliaFactory = selreliaFactory,
                transactionUIFactory = transactionUIFactory,
            )
            // Order matters here: UiModule takes the domain and analytics modules, so they must
            // exist first. Only AnalyticsModule builds anything at construction, namely its two
            // factories. The other modules stay lazy until payUi is read.
            val domainModule = DomainModule(externalModule)
            val analyticsModule = AnalyticsModule(externalModule)
            val uiModule = UiModule(externalModule, domainModule, analyticsModule)

            return PayUiComponentImpl(
                externalModule = externalModule,
                domainModule = domainModule,
                uiModule = uiModule,
            )
        }
    }
}
