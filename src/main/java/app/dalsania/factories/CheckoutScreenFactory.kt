/*
 * Assembles the checkout screen's PlusFeatures from the given dependencies by capturing them in
 * four lambdas that the PlusFeatures instance can call later. Three of these lambdas receive a
 * HostContext and hand it, with the captured dependencies, to a private builder: one for shared
 * actions, one for the scenario list and one for the scaffold. The actions block needs only the
 * logger. Because the lambdas capture the arguments of create, every list they build reuses the
 * same offer, coroutine scopes, facades and logger.
 */
package app.dalsania.factories

import android.content.Context
import app.data.StringResolver
import app.fetch.MessageListener
import app.log.LogSink
import app.payments.codec.PayloadHelper
import app.plus.bdui.ActionsFactory
import app.plus.bdui.SharedActionsFactory
import app.plus.bdui.TechnicalErrorFactory
import app.ui.icons.IconProvider
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import com.yandex.plus.pay.ui.core.selrelia.api.domain.checkout.RichTextRenderer
import coroutines.CoroutineScope
import googlepay.Analytics
import host.HostContext
import images.ImageLoader
import inapp.InAppPaymentFacade
import navigation2.ActionsFeature
import dispatch.ErrorViewProvider
import plus.bdui.host.PlusFeatures
import plus.payment.PaymentMethodsFacade
import scaffold.ScaffoldFactory
import templating.TemplateParser

/**
 * Factory for creating complete checkout screen ([PlusFeatures]).
 */
internal object CheckoutScreenFactory {
    /**
     * Create complete checkout screen with all BDUI scenarios.
     */
    fun create(
        appContext: Context,
        offer: BelveRenCompositeOffers.Offer,
        offerIndex: Int,
        getLocale: () -> BduiLocale?,
        strings: StringResolver,
        imageLoader: ImageLoader,
        designSystem: IconProvider,
        richTextMapper: RichTextRenderer,
        urlLauncher: MessageListener,
        templateParser: TemplateParser,
        paymentMethodsFacade: PaymentMethodsFacade,
        inAppPaymentFacade: InAppPaymentFacade,
        googlePaymentHandler: Analytics,
        onErrorActionProvider: ErrorViewProvider,
        payloadHelper: PayloadHelper,
        getAuthInfo: () -> BelveRenAuthInfo?,
        uiScope: CoroutineScope,
        backgroundScope: CoroutineScope,
        logger: LogSink
    ): PlusFeatures = PlusFeatures(
        createSharedActions = { hostContext ->
            createSharedActions(googlePaymentHandler, backgroundScope, logger, onErrorActionProvider, hostContext)
        },
        createScenarioList = { hostContext ->
            createScenarioList(
                inAppPaymentFacade, logger, imageLoader, designSystem, richTextMapper, urlLauncher,
                templateParser, getLocale, strings, payloadHelper, appContext, offer, offerIndex,
                paymentMethodsFacade, getAuthInfo, googlePaymentHandler, hostContext
            )
        },
        createScaffold = { contentDescriptors, hostContext ->
            createScaffold(uiScope, logger, contentDescriptors, hostContext)
        },
        createActionsBlock = {
            createActionsBlock(logger)
        }
    )

    /**
     * Builds the actions shared across scenarios. These are the Google Play purchase-completion
     * scenario, which receives the background scope, a logging action scenario, and the generic
     * shared actions registered under the type "PlusSharedAction" with the error view provider.
     */
    private fun createSharedActions(
        googlePaymentHandler: Analytics,
        backgroundScope: CoroutineScope,
        logger: LogSink,
        onErrorActionProvider: ErrorViewProvider,
        hostContext: HostContext
    ): List<ActionsFeature<*, *>> {
        // listOfNotNull drops any factory result that is null, so the list can hold fewer than
        // three entries; the entries that remain keep this order.
        return listOfNotNull(
            GooglePlayCompletePurchaseScenarios.createGooglePlayCompletePurchaseScenario(googlePaymentHandler, backgroundScope, logger),
            LoggedActionScenarios.createScenario(logger),
            SharedActionsFactory.create(onErrorActionProvider, logger, "PlusSharedAction")
        )
    }

    /**
     * Builds seventeen scenario factories for the checkout flow: in-app info and presale,
     * checkout, card, SBP and Google Play payment, waiting, success, error and close, plus app
     * bar, button, rich content and technical error blocks. The offer goes only to the card and
     * SBP scenarios, and offerIndex also goes to Google Play purchase. getLocale and getAuthInfo
     * are passed on as functions, so the receiving factories read them when they call them, not
     * when this list is built. Null results are dropped by listOfNotNull.
     */
    private fun createScenarioList(
        inAppPaymentFacade: InAppPaymentFacade,
        logger: LogSink,
        imageLoader: ImageLoader,
        designSystem: IconProvider,
        richTextMapper: RichTextRenderer,
        urlLauncher: MessageListener,
        templateParser: TemplateParser,
        getLocale: () -> BduiLocale?,
        strings: StringResolver,
        payloadHelper: PayloadHelper,
        appContext: Context,
        offer: BelveRenCompositeOffers.Offer,
        offerIndex: Int,
        paymentMethodsFacade: PaymentMethodsFacade,
        getAuthInfo: () -> BelveRenAuthInfo?,
        googlePaymentHandler: Analytics,
        hostContext: HostContext
    ) = listOfNotNull(
        InAppInfoScenarios.createInAppInfoScenario(inAppPaymentFacade, logger),
        PresaleScenarios.createPresaleScenario(imageLoader, designSystem, richTextMapper, urlLauncher, templateParser, logger),
        CheckoutFactory.create(getLocale, imageLoader, designSystem, strings, richTextMapper, urlLauncher, payloadHelper, templateParser, logger),
        VelreNexFactory.create(imageLoader, designSystem, richTextMapper, urlLauncher, templateParser, logger),
        AddNewCardScenarios.createAddNewCardScenario(appContext, offer, offerIndex, paymentMethodsFacade, getAuthInfo, payloadHelper, logger),
        AddNewSbpScenarios.createAddNewSbpScenario(appContext, offer, offerIndex, paymentMethodsFacade, payloadHelper, getAuthInfo, logger),
        GooglePlayPurchaseScenarios.createGooglePlayPurchaseScenario(offerIndex, googlePaymentHandler, payloadHelper, logger),
        WaitingForPaymentScenarios.createWaitingForPaymentScenario(templateParser, logger),
        SeldenixScenarioFactory.create(imageLoader, richTextMapper, urlLauncher, templateParser, logger),
        CheckoutSuccessFactory.create(imageLoader, designSystem, templateParser, logger),
        IxriVoFactory.create(imageLoader, designSystem, richTextMapper, urlLauncher, templateParser, logger),
        CheckoutErrorFactory.create(imageLoader, designSystem, urlLauncher, templateParser, logger),
        CheckoutCloseFactory.create(logger),
        AppBarContentFactory.create(imageLoader, designSystem, templateParser, logger),
        ButtonContentFactory.create(templateParser, logger),
        RichContentScenarios.createRichContentScenario(strings, imageLoader, designSystem, urlLauncher, logger),
        TechnicalErrorFactory.create(templateParser, logger, "TechnicalError")
    )

    /**
     * Wraps all content descriptors supplied by PlusFeatures in one scaffold of type
     * "TopBottomScaffold" that gets the UI scope, so the result is always a single-element list.
     */
    private fun createScaffold(uiScope: CoroutineScope, logger: LogSink, contentDescriptors: List<FeatureContent<Any>>, hostContext: HostContext) =
        listOf(ScaffoldFactory.create(contentDescriptors, uiScope, logger, "TopBottomScaffold"))

    /**
     * Always returns exactly one actions feature, registered under the type "actions".
     */
    private fun createActionsBlock(logger: LogSink) = listOf(ActionsFactory.create(logger, "actions"))
}
