/*
 * Shows a subscription paywall and switches between a view-based month-offer layout and a Compose
 * year-offer layout, depending on what the view model emits. onCreate wires the click listeners
 * and starts three collectors on lifecycleScope. The loading flag drives a progress dialog, the
 * state flow drives rendering, and the events flow turns finish and payment outcomes into an
 * activity result. Rendering reads both the emitted state and view-model fields such as
 * bookForPayment, isSubscribed and isYearOfferAvailable. Every call to finish goes through
 * finishWithResult, which maps success and the payment place to a result code.
 */
package com.lanvivan.feature.paywall.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lanvivan.app.plus.paywall.SilentPaymentSuccessActivity
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import app.browser.BrowserOpener
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.icons.R as IconsResR
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.core.tanker.R
import com.lanvivan.core.ui.R as UiResR
import com.lanvivan.core.ui.utils.applyInsets
import com.lanvivan.core.ui.utils.applyMarginInsets
import com.lanvivan.core.ui.utils.dp
import com.lanvivan.core.ui.utils.getSystemBarsInsets
import com.lanvivan.core.ui.utils.horizontalOnly
import com.lanvivan.core.ui.utils.offsetRect
import com.lanvivan.core.ui.utils.setTextWithLinks
import com.lanvivan.core.ui.utils.setVisible
import com.lanvivan.core.ui.utils.setVisibleOrInvisible
import com.lanvivan.core.ui.utils.show
import com.lanvivan.core.ui.utils.withoutBottom
import com.lanvivan.core.ui.utils.withoutTop
import com.lanvivan.core.ui.view.ProgressDialogHelper
import com.lanvivan.feature.paywall.databinding.ActivityPlusPaywallBinding
import app.version.AppBuildInfo
import dagger.hilt.android.AndroidEntryPoint
import device2.isOnyxDevice
import errors.showError
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import lifecycle.launchWhenStarted
import app.book.model.Audiobook
import app.book.model.Book
import destinations.Destinations
import networkerrors.isNetworkError
import offers3.MonthOfferDescription
import plus.offers.OfferTextFormatter
import app.pay.ui.BelveRenUIProvider
import app.offers3.OfferReporter
import result2.ActionResult
import app.theme.LanvivanTheme
import util.doNothing
import com.lanvivan.core.ui.utils.hide
import yearoffer.YearOfferScreen

@AndroidEntryPoint
class PlusPaywallActivity : PaywallBaseActivity() {

    private val binding by viewBindingDelegate(ActivityPlusPaywallBinding::inflate)

    private val viewModel: PlusPaywallViewModel by viewModels()

    @Inject
    lateinit var analytics: EvgenAnalytics

    @Inject
    lateinit var belveRenUIProvider: BelveRenUIProvider

    /**
     * Assigned in onCreate only after the hasPaidFeatures early return. renderState, the click
     * handlers and onStart all read it without checking.
     */
    private lateinit var analyticsHelper: PaywallPresenter

    /**
     * Reported through isMiniPanelEnabled.
     */
    private var nonCloseable: Boolean = false

    @Inject
    lateinit var destinations: Destinations

    /**
     * Holds the coroutine that fetches and opens the about-plus URL, so replaceJob can cancel a
     * pending fetch when the link is tapped again.
     */
    private var currentJob: Job? = null

    private fun formatPriceAfterIntro(offerDescription: MonthOfferDescription): String =
        getString(R.string.paywall_plus_price_after_intro, offerDescription.priceStr)

    /**
     * Visibility follows the state: Loading shows the shimmers and a loading button, Ready shows
     * the content, and Failed hides the buy button and top layout and shows the tappable error
     * text. The close icon ignores the state and depends only on isSubscribed, because for
     * subscribed users the same button calls refreshAccount instead of closing.
     */
    private fun renderState(state: PlusPaywallViewModel.State) = binding.run {
        layoutContent.setVisible(state is PlusPaywallViewModel.State.Ready)
        layoutShimmer.setVisible(state is PlusPaywallViewModel.State.Loading)

        textViewBottom.setVisibleOrInvisible(state is PlusPaywallViewModel.State.Ready)
        layoutBottomShimmer.setVisibleOrInvisible(state is PlusPaywallViewModel.State.Loading)

        binding.buyPlusButton.showLoading(state is PlusPaywallViewModel.State.Loading)

        binding.imageViewClose.setImageResource(
            if (viewModel.isSubscribed()) {
                UiResR.drawable.ic_logout
            } else {
                IconsResR.drawable.ic_close_24
            }
        )

        setShimmerVisible(state is PlusPaywallViewModel.State.Loading)

        buyPlusButton.setVisible(state !is PlusPaywallViewModel.State.Failed)
        layoutTop.setVisible(state !is PlusPaywallViewModel.State.Failed)
        textViewError.setVisible(state is PlusPaywallViewModel.State.Failed)

        when (state) {
            is PlusPaywallViewModel.State.Ready -> {
                recyclerViewCovers.setCovers(state.covers)
                renderTitle(state.monthOfferDescription.offerTitle)
                renderOfferDetails(state.monthOfferDescription)
                renderBottomDisclaimer(state)
            }
            is PlusPaywallViewModel.State.Failed -> {
                // Order matters here. A failure with canRetry set shows the expired-subscription
                // text even if the error is also a network error. Only when canRetry is false is
                // the network check used.
                val errorText = when {
                    state.canRetry -> getString(R.string.text_expired_subscription)
                    state.error.isNetworkError() -> getString(R.string.text_no_network)
                    else -> getString(R.string.error_unexpected)
                }
                binding.textViewError.text = errorText
                // The same text goes to both the global analytics and the presenter, so each
                // reports one error display per Failed emission.
                AppAnalytics.trackErrorShown(errorText, state.error.message, false)
                analyticsHelper.trackError(errorText, state.error)
            }
            else -> doNothing()
        }
    }

    /**
     * Only a Ready state with a year description sets Compose content. During Loading the old
     * content is left as it is, and startCollectingState shows the year progress view instead. The
     * callbacks mirror the view-based screen: paying tracks the click and then purchases, as
     * onBuyClick does, and closing reuses onCloseOrLogoutClick.
     */
    private fun handleYearPaywall(state: PlusPaywallViewModel.State) {
        if (state is PlusPaywallViewModel.State.Ready && state.yearOfferDescription != null) {
            binding.yearOfferContent.setContent {
                LanvivanTheme {
                    YearOfferScreen(
                        state.covers,
                        state.yearOfferDescription,
                        state.monthOfferDescription,
                        viewModel.preferYear,
                        { viewModel.setYearSelected(it) },
                        {
                            analyticsHelper.onPayClick()
                            viewModel.purchaseOffer()
                        },
                        ::onCloseOrLogoutClick,
                        { BrowserOpener.openUrl(this@PlusPaywallActivity, it) }
                    )
                }
            }
        }
    }

    /**
     * Takes a View so it can be passed as a click-listener method reference.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onCloseClick(view: View) {
        onCloseOrLogoutClick()
    }

    /**
     * Shared by the close icon and the Compose close callback. A subscribed user gets an account
     * refresh instead of a close. Everyone else finishes with result 2 or 3.
     */
    private fun onCloseOrLogoutClick() {
        if (viewModel.isSubscribed()) {
            viewModel.refreshAccount()
        } else {
            finishWithResult()
        }
    }

    private fun onMoreAboutPlusClick(view: View) {
        openAboutPlusUrl()
    }

    private fun onBuyClick(view: View) {
        analyticsHelper.onPayClick()
        viewModel.purchaseOffer()
    }

    private fun onRetryClick(view: View) {
        viewModel.loadContent()
    }

    private fun onHacksClick(view: View) {
        router.navigateTo(destinations.hacksScreen(false))
    }

    /**
     * Fetching the URL suspends, so it runs in lifecycleScope. replaceJob cancels any previous
     * fetch first, so rapid taps open at most the latest request. Any throwable from fetching or
     * opening is passed to showError.
     */
    private fun openAboutPlusUrl() {
        replaceJob(
            lifecycleScope.launch {
                try {
                    val url = viewModel.takePaymentUrl()
                    BrowserOpener.openUrl(this@PlusPaywallActivity, url)
                } catch (e: Throwable) {
                    this@PlusPaywallActivity.showError(e)
                }
            }
        )
    }

    /**
     * Precedence: the offer's own HTML disclaimer wins, then the device-specific text on Onyx
     * devices, then the default terms text. LinkMovementMethod is what makes links in the HTML
     * tappable. The two fixed-text branches also set different text sizes, 8 and 12.
     */
    private fun renderBottomDisclaimer(ready: PlusPaywallViewModel.State.Ready) {
        val paywallDisclaimer = ready.monthOfferDescription.paywallDisclaimer
        when {
            paywallDisclaimer != null -> {
                binding.textViewBottom.text = Html.fromHtml(paywallDisclaimer)
                binding.textViewBottom.movementMethod = LinkMovementMethod.getInstance()
            }
            isOnyxDevice() -> {
                binding.textViewBottom.setTextWithLinks(
                    getString(R.string.onyx_payment_disclaimer),
                    arrayOf(
                        getString(R.string.onyx_payment_disclaimer_subst1) to "https://legal.example/subscription-device-terms",
                        getString(R.string.onyx_payment_disclaimer_subst2) to "https://legal.example/subscription-terms/"
                    )
                ) { context, url -> BrowserOpener.openUrl(context, url) }
                binding.textViewBottom.textSize = 8.0f
            }
            else -> {
                binding.textViewBottom.setTextWithLinks(
                    getString(R.string.paywall_sub_text),
                    arrayOf(
                        getString(R.string.subscription_terms) to "https://legal.example/subscription-terms/"
                    ),
                    false
                ) { context, url -> BrowserOpener.openUrl(context, url) }
                binding.textViewBottom.textSize = 12.0f
            }
        }
    }

    /**
     * formatPeriod returning null means there is no intro period. In that case both intro views
     * are hidden together and their old texts are not touched.
     */
    private fun renderIntroOffer(offerDescription: MonthOfferDescription) {
        val formattedIntroOffer = OfferTextFormatter.formatPeriod(this, offerDescription.intro)
        binding.textViewIntro.setVisible(formattedIntroOffer != null)
        binding.textViewPriceAfterIntro.setVisible(formattedIntroOffer != null)

        if (formattedIntroOffer != null) {
            binding.textViewIntro.text = formattedIntroOffer
            binding.textViewPriceAfterIntro.text = formatPriceAfterIntro(offerDescription)
        }
    }

    // Cancels the previously started job before keeping the new one
    private fun replaceJob(value: Job?) {
        currentJob?.cancel()
        currentJob = value
    }

    private fun renderOfferDetails(offer: MonthOfferDescription) {
        // Falls back to the resource text when the offer carries no benefits string.
        binding.benefitsText.text = offer.benefits ?: getString(R.string.paywall_tariff_benefits)
        binding.textViewMoreAboutPlus.show()
        renderIntroOffer(offer)

        val offerText = OfferTextFormatter.getPaywallText(offer)
        binding.buyPlusButton.setTexts(offerText.resolve(this))
    }

    /**
     * With no book the general title is used, and an Audiobook gets the audio title. For any other
     * book, isTranslator is checked before isSynthesis, so if both are set the translator title
     * wins.
     */
    private fun renderTitle(offerTitle: String) {
        binding.titleText.text = when (viewModel.bookForPayment) {
            null -> getString(R.string.paywall_title_tariff, offerTitle)
            is Audiobook -> getString(R.string.paywall_title_audio_tariff, offerTitle)
            else -> when {
                viewModel.isTranslator -> getString(R.string.paywall_title_translator_tariff, offerTitle)
                viewModel.isSynthesis -> getString(R.string.paywall_title_synthesis_tariff, offerTitle)
                else -> getString(R.string.paywall_title_book_tariff, offerTitle)
            }
        }
    }

    /**
     * Called at the end of onCreate. textViewMoreAboutPlus reappears when renderOfferDetails runs
     * for a Ready state.
     */
    private fun hideAuxiliaryViews() {
        binding.textViewMoreAboutPlus.hide()
        binding.imageViewClose.hide()
    }

    /**
     * Without a book the system bars are hidden. With a book they stay, and the top layout is
     * padded by every inset except the bottom one. The close icon gets margins of the bar insets
     * offset by 16dp. Returning the insets unconsumed lets child views still receive them.
     */
    private fun setupWindowInsets() {
        if (viewModel.bookForPayment == null) {
            WindowInsetsControllerCompat(window, window.decorView).hide(WindowInsetsCompat.Type.systemBars())
        }

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            val insets = windowInsets.getSystemBarsInsets()

            if (viewModel.bookForPayment != null) {
                binding.layoutTop.applyInsets(insets.withoutBottom())
            }
            binding.imageViewClose.applyMarginInsets(insets.offsetRect(16.dp))
            binding.layoutCenter.applyInsets(insets.horizontalOnly())
            binding.layoutBottom.applyInsets(insets.withoutTop())
            windowInsets
        }
    }

    /**
     * While loading, the cover itself is made invisible and the shimmer container animates in its
     * place. Otherwise the shimmer stops and the cover shows.
     */
    private fun setShimmerVisible(visible: Boolean) = binding.run {
        bookCoverView.setVisibleOrInvisible(!visible)

        if (visible) {
            layoutBookCoverWithShimmer.showShimmer(true)
        } else {
            layoutBookCoverWithShimmer.hideShimmer()
        }
    }

    /**
     * Depends only on bookForPayment, so it runs once from onCreate. With no book the covers
     * carousel is shown. With a book a single bound cover is shown with a 56dp margin for an
     * Audiobook or 32dp otherwise, and the top layout and buy button constraints are rewritten for
     * that one-cover layout.
     */
    private fun updateCoverState() {
        val book = viewModel.bookForPayment

        binding.recyclerViewCovers.setVisible(book == null)
        binding.layoutBookCoverWithShimmer.setVisible(book != null)

        if (book != null) {
            binding.run {
                layoutBookCoverWithShimmer.updateLayoutParams<FrameLayout.LayoutParams> {
                    val margin = (if (book is Audiobook) 56 else 32).dp
                    setMargins(margin, margin, margin, margin)
                }

                bookCoverView.bind(book)

                layoutTop.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    verticalChainStyle = 2
                    matchConstraintMaxHeight = resources.getDimensionPixelOffset(UiResR.dimen.paywall_one_cover_height)
                }

                buyPlusButton.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topToBottom = -1
                }
            }
        }
    }

    /**
     * Handed to PaywallPresenter as its reporting hook. Because lifecycleScope is cancelled when
     * the activity is destroyed, an action still waiting for the provider at that point never
     * runs.
     */
    private fun withSelreliaEventsAnalytics(action: (OfferReporter) -> Unit) {
        lifecycleScope.launch {
            // getBelveRen suspends, so each analytics action runs in its own coroutine on
            // lifecycleScope.
            action(belveRenUIProvider.await().belveRen.offerReporter)
        }
    }

    private suspend fun startCollectingLoading() {
        // A single dialog helper is reused for the whole collection, so show and dismiss act on the
        // same dialog.
        val progressDialog = ProgressDialogHelper()
        // Started with launchWhenStarted in onCreate, so the dialog reacts only while the activity
        // is at least started.
        viewModel.loadingState.collect { isLoading ->
            if (isLoading) {
                progressDialog.show(this@PlusPaywallActivity)
            } else {
                progressDialog.dismiss()
            }
        }
    }

    /**
     * && binds tighter than ||, so year mode means either Loading with a year offer available, or
     * Ready with a year description. For example, Loading with isYearOfferAvailable shows only the
     * year progress. Ready without a year description and any Failed state go to the month layout
     * through renderState.
     */
    private suspend fun startCollectingState() {
        viewModel.state.collect { state ->
            val isLoading = state is PlusPaywallViewModel.State.Loading
            val isYearPaywall = isLoading && viewModel.isYearOfferAvailable ||
                state is PlusPaywallViewModel.State.Ready && state.yearOfferDescription != null

            binding.monthOfferContent.setVisible(!isYearPaywall)
            binding.yearPaywallProgress.setVisible(isYearPaywall && isLoading)
            binding.yearOfferContent.setVisible(isYearPaywall && state is PlusPaywallViewModel.State.Ready)

            if (isYearPaywall) {
                handleYearPaywall(state)
            } else {
                renderState(state)
            }
        }
    }

    /**
     * Finish closes with the flag carried by the event. For PaymentCompleted, Cancel is ignored
     * and Error is only tracked, leaving the screen open. Success is tracked and then closes the
     * screen.
     */
    private suspend fun collectEvents() {
        viewModel.eventsFlow.collect { event ->
            when (event) {
                is PlusPaywallViewModel.Event.Finish -> {
                    finishWithResult(event.closeAfterEvent)
                }
                is PlusPaywallViewModel.Event.PaymentCompleted -> {
                    when (val paymentResult = event.paymentResult) {
                        ActionResult.Cancel -> doNothing()
                        is ActionResult.Error -> {
                            analyticsHelper.trackPurchaseError(
                                paymentResult.error,
                                event.closeAfterPayment
                            )
                        }
                        is ActionResult.Success -> {
                            analyticsHelper.trackPurchase(event.closeAfterPayment)
                            // Only a successful payment closes the screen with the purchased
                            // result; a silent purchase then shows its success screen.
                            finishWithResult(true)
                            // finish only schedules the close, so the success activity can still
                            // be started after finishWithResult returns.
                            if (event.closeAfterPayment) {
                                startActivity(Intent(this, SilentPaymentSuccessActivity::class.java))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A successful result also clears the preference that requests the non-closeable paywall. The
     * result code depends on the payment place only when success is false. For example, closing
     * from the end-of-preview place gives 3, and closing from anywhere else gives 2.
     */
    private fun finishWithResult(success: Boolean = false) {
        if (success) Preferences.shouldShowNonCloseablePaywall = false

        val screenClientPlace = viewModel.paymentPlace.evgenClientPlace
        val endOfPreviewPlace = EvgenAnalytics.clientPlace.EndOfPreviewScreen

        // 1 - purchased, 3 - closed from the end of preview, 2 - closed
        setResult(
            if (success) {
                1
            } else {
                if (screenClientPlace == endOfPreviewPlace) {
                    3
                } else {
                    2
                }
            }
        )

        finish()
    }

    override fun isMiniPanelEnabled(): Boolean = nonCloseable

    /**
     * Routes back presses through finishWithResult, so the caller receives 2 or 3 rather than the
     * default result.
     */
    override fun onBackPressed() {
        finishWithResult()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Users who already have paid features skip the paywall and are reported as a purchase,
        // code 1. The early return skips every listener, collector and the analyticsHelper
        // assignment.
        if (viewModel.hasPaidFeatures) {
            // The priority check skips the log call entirely when warnings are below the logger's
            // minimum.
            if (Logger.Priority.WARNING >= Logger.minPriority) {
                Logger.log(Logger.Priority.WARNING, "PlusPaywallActivity", "onCreate(): hasPaidFeatures", null)
            }
            finishWithResult(true)
            return
        }

        // launchWhenStarted defers these collectors until the activity is started. By then
        // onCreate has finished and analyticsHelper, which renderState uses, is assigned.
        lifecycleScope.launchWhenStarted { startCollectingLoading() }

        // The presenter gets the reporting hook and a way to defer its own work until the activity
        // is started.
        analyticsHelper = PaywallPresenter(
            analytics,
            viewModel,
            viewModel.paymentPlace,
            viewModel.book,
            this,
            this::withSelreliaEventsAnalytics,
            this::launchWhenStarted
        )

        binding.imageViewClose.setOnClickListener(this::onCloseClick)
        binding.textViewMoreAboutPlus.setOnClickListener(this::onMoreAboutPlusClick)
        binding.buyPlusButton.setOnClickListener(this::onBuyClick)
        binding.textViewError.setOnClickListener(this::onRetryClick)
        binding.recyclerViewCovers.startAutoScroll()

        lifecycleScope.launchWhenStarted { startCollectingState() }
        lifecycleScope.launchWhenStarted { collectEvents() }
        updateCoverState()

        // The hacks shortcut is visible only in debug builds.
        binding.buttonHacks.setVisible(AppBuildInfo.get().isDebug)
        binding.buttonHacks.setOnClickListener(this::onHacksClick)

        hideAuxiliaryViews()
        setupWindowInsets()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to the screen from the background reports it as shown
        // again.
        analyticsHelper.onScreenShown()
    }

    companion object {
        /**
         * These extra keys are the only link between callers and whatever reads the intent.
         * Renaming a key on one side alone drops that value.
         */
        fun createIntent(
            context: Context,
            paymentPlace: PaymentPlace,
            book: Book? = null,
            bookIsOnlyForAnalytics: Boolean = false,
            isTranslator: Boolean = false,
            isSynthesis: Boolean = false,
            preferYear: Boolean = false,
        ): Intent = Intent(context, PlusPaywallActivity::class.java).apply {
            putExtra("payment_place", paymentPlace)
            putExtra("book", book)
            putExtra("book_is_only_for_analytics", bookIsOnlyForAnalytics)
            putExtra("is_translator", isTranslator)
            putExtra("is_synthesis", isSynthesis)
            putExtra("prefer_year", preferYear)
        }

        /**
         * Does not pass preferYear, so screens opened this way always get the default of false.
         * Callers that need the year preference must use createIntent.
         */
        fun start(
            context: Context,
            paymentPlace: PaymentPlace,
            book: Book? = null,
            bookIsOnlyForAnalytics: Boolean = false,
            isTranslator: Boolean = false,
            isSynthesis: Boolean = false,
        ) {
            context.startActivity(
                createIntent(
                    context,
                    paymentPlace,
                    book,
                    bookIsOnlyForAnalytics,
                    isTranslator,
                    isSynthesis,
                )
            )
        }
    }
}
