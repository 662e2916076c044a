/*
 * Connects counter offer content updates to an on-screen view and turns its clicks into engine
 * actions. createView builds the view and its IxriVoViewController and wires the close, offer-show
 * and offer-click callbacks to this class. onUpdateStateAsync renders the content's rich text,
 * pushes the result and a toolbar state to that controller, and stores the update. The callbacks
 * read their actions and shared state from the stored update. createView must run before updates
 * arrive, because updates are dropped while no controller exists.
 */
package ixverex

import android.view.View
import android.view.ViewGroup
import app.fetch.MessageListener
import app.log.LogSink
import app.log.log
import app.slice.getPlusActions
import app.ui.icons.IconProvider
import torvoza.EngineContext
import com.yandex.plus.log.api.LogPriority
import com.yandex.plus.pay.internal.model.BelveRenRichText
import com.yandex.plus.pay.ui.core.internal.selrelia.ui.counter_offers.IxriVoContentView
import com.yandex.plus.pay.ui.core.selrelia.api.domain.checkout.RichTextRenderer
import pay.content.CounterOfferItem
import counteroffer.IxriVoContent
import counteroffer.IxriVoViewController
import images.ImageLoader
import navigation2.Action
import dispatch.BlockState
import pay.content.CounterOfferContent
import plus.features.ContentUpdate
import ui.insets.DebugStrategyBuilder
import updates.ContentUpdates.UpdateListener

/**
 * Renders counter offer content into a IxriVoContentView and turns view callbacks into
 * engine actions dispatched with the current update's shared state.
 */
internal class IxriVoContentController(
    engineContext: EngineContext,
    private val imageLoader: ImageLoader,
    private val designSystem: IconProvider,
    private val richTextMapper: RichTextRenderer,
    private val urlLauncher: MessageListener,
    private val logger: LogSink,
) : IxriVoContentBase(engineContext) {

    /**
     * Set by createView and cleared by onDestroyView. While it is null, every update passed to
     * onUpdateStateAsync is ignored.
     */
    private var contentController: IxriVoViewController? = null

    /**
     * Holds the last non-refreshing update that reached a live controller. If a click arrives
     * before such an update, or after onDestroyView, it only logs a warning.
     */
    private var currentUpdate: ContentUpdate<CounterOfferContent>? = null

    /**
     * Wraps the update's shared state in a BlockState, so the dispatched action sees the same
     * shared data the content came from. A null action, meaning the content left that handler
     * unset, is logged and nothing is dispatched.
     */
    private fun dispatchAction(
        update: ContentUpdate<CounterOfferContent>,
        action: Action?,
        payload: Map<String, Any?>? = null,
    ) {
        if (action != null) {
            engineContext.actionDispatcher
                .dispatch(action, BlockState(update.shared), payload)
        } else {
            logger.log(
                LogPriority.WARNING,
                TAG,
            ) { "dispatchAction(); action is null" }
        }
    }

    private fun onCloseClick() {
        val update = currentUpdate
        if (update != null) {
            logger.log(
                LogPriority.INFO,
                TAG,
            ) {
                "onCloseClick(); dispatch close action = " +
                    update.content.onCloseAction
            }
            dispatchAction(update, update.content.onCloseAction)
        } else {
            logger.log(
                LogPriority.WARNING,
                TAG,
            ) { "onCloseClick(); update is null!" }
        }
    }

    /**
     * Every link click first dispatches onPrimaryAction with a text and url payload, then resolves
     * the url itself. A co-action link can therefore trigger two dispatches.
     */
    private fun onLinkClick(text: String, url: String) {
        val update = currentUpdate
        if (update != null) {
            val payload = mapOf("text" to text, "url" to url)
            logger.log(
                LogPriority.INFO,
                TAG,
            ) {
                "onLinkClick($text, $url); dispatch link click action = " +
                    update.content.onPrimaryAction + "with payload " + payload
            }
            dispatchAction(update, update.content.onPrimaryAction, payload)

            // Links without the co-action prefix are opened as plain URLs;
            // the rest name a shared action to dispatch.
            if (!url.startsWith("plus-checkout://co-action/")) {
                urlLauncher.onMessage(url)
                return
            }

            // The startsWith check above guarantees the prefix is present, so this is the
            // remainder of the url. A url equal to the bare prefix yields an empty id.
            val actionId = url.substringAfter("plus-checkout://co-action/")
            // A null action map and a missing key are treated the same way, and both end in the
            // not-found warning.
            val action = update.shared.getPlusActions()?.get(actionId)

            if (action != null) {
                logger.log(
                    LogPriority.INFO,
                    TAG,
                ) { "onLinkClick($text, $url); dispatch shared action = $action" }
                dispatchAction(update, action)
            } else {
                logger.log(
                    LogPriority.WARNING,
                    TAG,
                ) { "onLinkClick($text, $url); action not found!" }
            }
        } else {
            logger.log(
                LogPriority.WARNING,
                TAG,
            ) { "onLinkClick($text, $url); update is null!" }
        }
    }

    /**
     * One onAdditionalAction serves every offer. The handler tells offers apart by
     * "counterOfferIndex", which is the item's position in content.items.
     */
    private fun onOfferClick(index: Int) {
        val update = currentUpdate
        if (update != null) {
            val payload = mapOf(
                "counterOfferIndex" to index,
            )

            logger.log(
                LogPriority.INFO,
                TAG,
            ) {
                "onOfferClick($index); dispatch offer click action = " +
                    update.content.onAdditionalAction + " with payload " + payload
            }
            dispatchAction(update, update.content.onAdditionalAction, payload)
        } else {
            logger.log(
                LogPriority.WARNING,
                TAG,
            ) { "onOfferClick($index); update is null!" }
        }
    }

    /**
     * The show event reuses the index payload but dispatches onRetryAction, not a dedicated shown
     * action.
     */
    private fun onOfferShow(index: Int) {
        val update = currentUpdate
        if (update != null) {
            val payload = mapOf(
                "counterOfferIndex" to index,
            )

            logger.log(
                LogPriority.INFO,
                TAG,
            ) {
                "onOfferShow($index); dispatch offer shown action = " +
                    update.content.onRetryAction + " with payload $payload"
            }
            dispatchAction(update, update.content.onRetryAction, payload)
        } else {
            logger.log(
                LogPriority.WARNING,
                TAG,
            ) { "onOfferShow($index); update is null!" }
        }
    }

    /**
     * The link callback calls back into this controller. A rendered link therefore dispatches
     * against whatever update is current at click time, not necessarily the one it was rendered
     * from.
     */
    private suspend fun mapRichText(richText: BelveRenRichText): CharSequence {
        return richTextMapper.renderRichText(richText) { text, url ->
            onLinkClick(
                text,
                url
            )
        }
    }

    /**
     * Optional text fields that are null stay null. Offer titles and benefits are always rendered.
     * Items keep their order, so the indices reported by the view line up with content.items.
     * additionalText becomes footer and buttonText becomes ignoreButtonText.
     */
    private suspend fun buildContent(content: CounterOfferContent): IxriVoContent {
        return IxriVoContent(
            title = content.title?.let { mapRichText(it) },
            subtitle = content.subtitle?.let { mapRichText(it) },
            items = content.items.map { offer ->
                CounterOfferItem(
                    logos = offer.logos,
                    title = mapRichText(offer.title2),
                    benefits = offer.benefits.map { mapRichText(it) },
                    buttonText = offer.buttonText,
                    additionalButtonText = offer.additionalButtonText,
                    isPrioritized = offer.isPrioritized,
                )
            },
            description = content.description?.let { mapRichText(it) },
            footer = content.additionalText?.let { mapRichText(it) },
            errorCode = content.errorCode,
            ignoreButtonText = content.buttonText,
        )
    }

    override suspend fun onUpdateStateAsync(
        update: ContentUpdate<CounterOfferContent>,
        listener: UpdateListener,
    ) {
        // A refreshing update leaves both the displayed content and currentUpdate untouched.
        if (update.isRefreshing) {
            return
        }

        val currentController = contentController
        if (currentController == null) {
            logger.log(
                LogPriority.WARNING,
                TAG,
            ) { "onUpdateStateAsync(); content view controller not found!" }
            return
        }

        // Stored only after the controller check, so a dropped update never becomes the target of
        // later callbacks. It is also stored before the suspending render, so callbacks already
        // read it while rendering runs.
        this.currentUpdate = update

        val ixriVo = buildContent(update.content)

        logger.log(
            LogPriority.INFO,
            TAG,
        ) { "onUpdateStateAsync(); set counter offers content = $ixriVo" }
        // The content is made visible first and then filled with the freshly built data.
        currentController.showContent()
        currentController.setContent(ixriVo)

        // Derived from the content's user alone, independently of the offers.
        val toolbarState = createToolbarState(update.content.user)

        logger.log(
            LogPriority.INFO,
            TAG,
        ) { "onUpdateStateAsync(); apply toolbar state = $toolbarState" }
        currentController.applyToolbarState(toolbarState)
    }

    /**
     * Clearing both fields makes callbacks that fire after teardown log instead of dispatching,
     * and makes updates wait for the next createView.
     */
    override fun onDestroyView(view: View) {
        contentController = null
        currentUpdate = null
    }

    override fun createView(container: ViewGroup): View {
        val context = container.context
        val view = IxriVoContentView(context)

        // Callbacks are passed as references bound to this instance, so they always read this
        // controller's current fields.
        val controller = IxriVoViewController(
            view = view,
            imageLoader = imageLoader,
            designSystem = designSystem,
            onCloseClick = ::onCloseClick,
            onOfferShow = ::onOfferShow,
            onOfferClick = ::onOfferClick,
        )

        // Stored before any update can arrive, which lets onUpdateStateAsync find it.
        contentController = controller

        DebugStrategyBuilder()
            .apply {
                // Only top and bottom insets are forwarded, through controller.applyInsets, to the
                // new view.
                withStrategy(
                    applyBlock = controller::applyInsets,
                ) {
                    applyTop()
                    applyBottom()
                }
            }
            .applyTo(view)

        return view
    }

    companion object {

        private const val TAG = "BelveRenIxriVoContentController"
    }
}
