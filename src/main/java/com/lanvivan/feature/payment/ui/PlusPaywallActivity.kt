/*
 * Runs the paywall screen that sells a subscription or option, either as a classic month layout
 * built from XML views or as a Compose year-offer layout. The view model supplies state, loading
 * and one-shot event flows; onCreate wires click handlers and starts one collector per flow, bound
 * to the started lifecycle. Each state emission is routed to one of the two layouts, and events
 * either finish the activity with a result code or feed PaywallAnalytics. All exits go through
 * finishWithResult, which picks the result code and can clear the non-closeable-paywall
 * preference.
 */
package com.lanvivan.feature.payment.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.widget.FrameLayout

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.common.android.ChromeCustomTabs
import com.lanvivan.common.android.FeatureToggles
import com.lanvivan.core.ui.utils.dp
import com.lanvivan.core.ui.utils.gone
import com.lanvivan.common.android.isNetworkError
import com.lanvivan.common.android.setInvisible
import com.lanvivan.common.android.setUrlSpanText
import com.lanvivan.common.android.setVisible
import com.lanvivan.common.doNothing
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.model.AnalyticsBookModel
import com.lanvivan.core.model.Audiobook
import com.lanvivan.core.payment.Analytics
import com.lanvivan.core.payment.OfferDescription
import com.lanvivan.core.payment.OfferFormatter
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.core.ui.compose.theme.AppTheme
import com.lanvivan.core.ui.toast.showToast
import com.lanvivan.feature.payment.R
import com.lanvivan.feature.payment.databinding.ActivityPlusPaywallBinding
import com.lanvivan.feature.payment.ui.BasePaywallViewModel.PaywallEvent
import com.lanvivan.feature.payment.ui.BasePaywallViewModel.PaywallState
import com.lanvivan.feature.payment.ui.year.YearPaywall
import com.yandex.plus.pay.ui.core.c_2

import dagger.hilt.android.AndroidEntryPoint

import debug.AppConfig
import dialogs.LoadingDialog
import extensions.launchWhenStarted

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import navigation.Destinations

import views.hide

@AndroidEntryPoint
class PlusPaywallActivity : BaseActivity() {

    @Inject
    lateinit var destinations: Destinations

    @Inject
    lateinit var analytics: EvgenAnalytics

    @Inject
    lateinit var belveRenUIProvider: c_2

    private lateinit var analyticsHelper: PaywallAnalytics

    // Starting a new job cancels the previous one
    private var job: Job? = null
        set(value) {
            field?.cancel()
            field = value
        }

    private val binding by viewBinding(ActivityPlusPaywallBinding::inflate)

    private val viewModel: BasePaywallViewModel by viewModels()

    override fun isMiniPanelEnabled(): Boolean = false

    /**
     * Analytics and all collectors are set up only after the early-exit check, so a user who
     * already has the option leaves at once with a success result and sees no paywall.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (viewModel.hasPlusWithOption()) {
            Logger.w("PlusPaywallActivity") { "onCreate(): hasPlusWithOption" }
            finishWithResult(true)
            return
        }
        // One collector per flow, each launched through launchWhenStarted, so a slow state update
        // never holds back loading or event handling.
        lifecycleScope.launchWhenStarted { observeLoading() }
        analyticsHelper = PaywallAnalytics(
            analytics,
            viewModel,
            viewModel.paymentPlace,
            viewModel.getSource(),
            this,
            ::withSelreliaEventsAnalytics,
            this::launchWhenStarted,
        )
        binding.imageViewClose.setOnClickListener { onCloseOrLogoutClick() }
        binding.textViewMoreAboutPlus.setOnClickListener { showSupportMessage() }
        binding.buyPlusButton.setOnClickListener {
            analyticsHelper.onBuyClick()
            viewModel.purchase()
        }
        binding.textViewError.setOnClickListener { viewModel.restore() }
        // Cover auto-scroll starts unconditionally; bindBookCover then hides the cover list when a
        // single book is shown.
        binding.recyclerViewCovers.startAutoScroll()
        lifecycleScope.launchWhenStarted { observeState() }
        lifecycleScope.launchWhenStarted { observeEvents() }
        bindBookCover()
        binding.buttonHacks.setVisible(AppConfig.getInstance().isHacksEnabled())
        binding.buttonHacks.setOnClickListener { router.navigate(destinations.hacks(false)) }
        hideViews()
    }

    /**
     * A single dialog instance is created per collection and reused, so repeated true/false
     * emissions show and dismiss the same dialog rather than stacking new ones.
     */
    private suspend fun observeLoading() {
        val loadingDialog = LoadingDialog()
        viewModel.isLoading.collect { isLoading ->
            if (isLoading) {
                loadingDialog.show(this)
            } else {
                loadingDialog.dismiss()
            }
        }
    }

    private suspend fun observeState() {
        viewModel.state.collect { paywallState ->
            val isLoading = paywallState is PaywallState.Loading
            // && binds tighter than ||, so this reads (Loading and the view model prefers a year
            // offer) or (Content that carries a yearOffer). Example: Loading with isYearOffer()
            // true shows only the year progress; Content whose yearOffer is null falls back to the
            // month layout.
            val isYearPaywall = isLoading && viewModel.isYearOffer() || paywallState is PaywallState.Content && paywallState.yearOffer != null
            binding.monthOfferContent.setVisible(!isYearPaywall)
            binding.yearPaywallProgress.setVisible(isYearPaywall && isLoading)
            binding.yearOfferContent.setVisible(isYearPaywall && paywallState is PaywallState.Content)
            // Only one renderer runs per emission, so month-layout views keep whatever they last
            // showed while the year layout is active.
            if (isYearPaywall) {
                handleYearPaywall(paywallState)
            } else {
                renderState(paywallState)
            }
        }
    }

    private suspend fun observeEvents() {
        viewModel.events.collect { event ->
            when (event) {
                is PaywallEvent.Finish -> finishWithResult(event.success)
                is PaywallEvent.Analytics -> when (val action = event.action) {
                    is Analytics.Action.Purchase -> analyticsHelper.onPurchase(action.product, event.extras)
                    is Analytics.Action.Error -> {
                        // After logging, the error path finishes through the success branch, so
                        // the caller gets result code 1 and the non-closeable-paywall flag is
                        // cleared.
                        analyticsHelper.onPurchaseError(event.extras)
                        finishWithResult(true)
                    }
                    Analytics.Action.Close -> doNothing()
                }
            }
        }
    }

    private fun bindDisclaimer(state: PaywallState.Content) {
        // Priority order: the offer's own HTML disclaimer, then the Onyx text with two linked
        // phrases, then the default terms text with one link.
        val disclaimer = state.offer.disclaimer()
        if (disclaimer != null) {
            binding.textViewBottom.text = Html.fromHtml(disclaimer)
        } else if (FeatureToggles.isOnyx()) {
            binding.textViewBottom.setUrlSpanText(
                getString(R.string.onyx_payment_disclaimer),
                arrayOf(
                    getString(R.string.onyx_payment_disclaimer_subst1) to "https://terms.example/onyx",
                    getString(R.string.onyx_payment_disclaimer_subst2) to "https://terms.example/conditions/",
                ),
            )
            // Text size is set only in the two built-in branches; the HTML branch keeps whatever
            // size the view already has.
            binding.textViewBottom.textSize = 8f
        } else {
            binding.textViewBottom.setUrlSpanText(
                getString(R.string.paywall_sub_text),
                arrayOf(getString(R.string.subscription_terms) to "https://terms.example/conditions/"),
                false,
            )
            binding.textViewBottom.textSize = 12f
        }
    }

    private fun bindTitle(sellTariffOnly: Boolean, offerTitle: String) {
        // Tariff-only offers use the variants that insert offerTitle. In both branches, no book
        // beats audiobook, which beats the translator, synthesis and plain-book checks in that
        // order. Example: a non-audio book with isTranslator and isSynthesis both true gets the
        // translator title.
        binding.textViewTitle.text = if (sellTariffOnly) {
            when (viewModel.book) {
                null -> getString(R.string.paywall_title_tariff, offerTitle)
                is Audiobook -> getString(R.string.paywall_title_audio_tariff, offerTitle)
                else -> when {
                    viewModel.isTranslator -> getString(R.string.paywall_title_translator_tariff, offerTitle)
                    viewModel.isSynthesis -> getString(R.string.paywall_title_synthesis_tariff, offerTitle)
                    else -> getString(R.string.paywall_title_book_tariff, offerTitle)
                }
            }
        } else {
            when (viewModel.book) {
                null -> getString(R.string.paywall_title)
                is Audiobook -> getString(R.string.paywall_title_audio)
                else -> when {
                    viewModel.isTranslator -> getString(R.string.paywall_title_translator)
                    viewModel.isSynthesis -> getString(R.string.paywall_title_synthesis)
                    else -> getString(R.string.paywall_title_book)
                }
            }
        }
    }

    private fun bindOffer(offerDescription: OfferDescription) {
        // Offer-supplied benefits text wins; only when it is null does the default depend on
        // whether the offer is option-only.
        binding.textViewBenefits.text = offerDescription.benefits()
            ?: if (offerDescription.isOnlyOption()) {
                getString(R.string.paywall_option_benefits)
            } else {
                getString(R.string.paywall_tariff_benefits)
            }
        binding.textViewMoreAboutPlus.gone()
        binding.textViewMoreAboutPlus.setVisible(!offerDescription.isOnlyOption())
        bindIntroOffer(offerDescription)
        val priceText = OfferFormatter.buttonText(offerDescription)
        binding.buyPlusButton.setTexts(priceText.asString(this))
        // The buy button shows its logo only for option-only offers, the same test that hides the
        // "more about" link.
        binding.buyPlusButton.setLogoVisible(offerDescription.isOnlyOption())
    }

    private fun bindIntroOffer(offerDescription: OfferDescription) {
        val introText = OfferFormatter.formatIntro(this, offerDescription.intro())
        // The intro line and the price-after line are shown and hidden together, driven only by
        // whether the formatter returned intro text.
        binding.textViewIntro.setVisible(introText != null)
        binding.textViewPriceAfterIntro.setVisible(introText != null)
        if (introText != null) {
            binding.textViewIntro.text = introText
            binding.textViewPriceAfterIntro.text = getPriceAfterIntroText(offerDescription)
        }
    }

    /**
     * Option-only offers and plus offers get different templates; both receive the same
     * priceAfterIntro value.
     */
    private fun getPriceAfterIntroText(offerDescription: OfferDescription) = getString(
        if (offerDescription.isOnlyOption()) R.string.paywall_option_price_after_intro else R.string.paywall_plus_price_after_intro,
        offerDescription.priceAfterIntro(),
    )

    /**
     * Visibility is recomputed from scratch on every state, so each view's state depends only on
     * the current emission: Loading shows shimmer and button progress, Content shows content,
     * Error hides the top block and button and shows the tappable error text.
     */
    private fun renderState(state: PaywallState) {
        binding.layoutContent.setVisible(state is PaywallState.Content)
        binding.layoutShimmer.setVisible(state is PaywallState.Loading)
        binding.textViewBottom.setInvisible(state is PaywallState.Content)
        binding.layoutBottomShimmer.setInvisible(state is PaywallState.Loading)
        binding.buyPlusButton.setProgressVisible(state is PaywallState.Loading)
        // The close icon mirrors onCloseOrLogoutClick: in logout mode the same button logs out
        // instead of closing.
        binding.imageViewClose.setImageResource(if (viewModel.isLogoutMode()) R.drawable.ic_logout else R.drawable.ic_close_24)
        setShimmerVisible(state is PaywallState.Loading)
        binding.buyPlusButton.setVisible(state !is PaywallState.Error)
        binding.layoutTop.setVisible(state !is PaywallState.Error)
        binding.textViewError.setVisible(state is PaywallState.Error)
        when (state) {
            is PaywallState.Content -> {
                binding.recyclerViewCovers.setCovers(state.covers)
                bindTitle(state.offer.sellTariffOnly(), state.offer.title())
                bindOffer(state.offer)
                bindDisclaimer(state)
            }
            is PaywallState.Error -> {
                // The expired case is checked before the network case, so an expired subscription
                // shows the expired text even when the throwable is a network error.
                val errorText = when {
                    state.isExpired -> getString(R.string.text_expired_subscription)
                    state.throwable.isNetworkError() -> getString(R.string.text_no_network)
                    else -> getString(R.string.error_unexpected)
                }
                binding.textViewError.text = errorText
                // An error is reported to two sinks, the app-wide analytics and the paywall
                // helper, each time an Error state is rendered.
                AppAnalytics.trackErrorShown(errorText, state.throwable.message, false)
                analyticsHelper.onError(errorText, state.throwable)
            }
            else -> doNothing()
        }
    }

    /**
     * The cover view and its shimmer container swap: the cover is toggled against the show flag
     * while the shimmer is started or stopped to match it.
     */
    private fun setShimmerVisible(show: Boolean) {
        binding.bookCoverView.setInvisible(!show)
        if (show) {
            binding.layoutBookCoverWithShimmer.showShimmer(true)
        } else {
            binding.layoutBookCoverWithShimmer.hideShimmer()
        }
    }

    /**
     * When the view model holds a book, the cover carousel is replaced by one cover and the top
     * block and buy button are re-constrained to fit it. The let block returns Unit so the
     * function has a Unit result.
     */
    private fun bindBookCover() = viewModel.book.let { book ->
        binding.recyclerViewCovers.setVisible(book == null)
        binding.layoutBookCoverWithShimmer.setVisible(book != null)
        if (book != null) {
            binding.layoutBookCoverWithShimmer.apply {
                val layoutParams = binding.layoutBookCoverWithShimmer.layoutParams as FrameLayout.LayoutParams
                // Audiobook covers get 56dp margins on every side, other books 32dp.
                val padding = (if (book is Audiobook) 56 else 32).dp
                layoutParams.setMargins(padding, padding, padding, padding)
                // The modified params object is assigned back so the view picks up the new
                // margins.
                binding.layoutBookCoverWithShimmer.layoutParams = layoutParams
            }
            binding.bookCoverView.setBook(book, animate = false)
            val layoutParams = binding.layoutTop.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.O = 2
            layoutParams.U = resources.getDimensionPixelOffset(R.dimen.paywall_one_cover_height)
            binding.layoutTop.layoutParams = layoutParams
            (binding.buyPlusButton.layoutParams as ConstraintLayout.LayoutParams).j = ConstraintLayout.LayoutParams.UNSET
            // Reassigning the same params object makes the button apply the changed constraint.
            binding.buyPlusButton.layoutParams = binding.buyPlusButton.layoutParams
        }
        Unit
    }

    private fun hideViews() {
        binding.textViewMoreAboutPlus.hide()
        binding.imageViewClose.hide()
    }

    /**
     * Result codes: 1 on success, 3 when closing from the end-of-preview place, 2 for any other
     * close. Example: back pressed on the end-of-preview screen returns 3 without touching
     * preferences.
     */
    private fun finishWithResult(success: Boolean = false) {
        if (success) {
            Preferences.shouldShowNonCloseablePaywall = false
        }
        setResult(
            if (success) {
                1
            } else if (viewModel.paymentPlace.evgenClientPlace == EvgenAnalytics.clientPlace.EndOfPreviewScreen) {
                3
            } else {
                2
            },
        )
        finish()
    }

    private fun onCloseOrLogoutClick() {
        if (viewModel.isLogoutMode()) {
            viewModel.logout()
        } else {
            finishWithResult()
        }
    }

    private fun handleYearPaywall(state: PaywallState) {
        // Loading and Error states, and Content without a year offer, leave the Compose content as
        // it was.
        if (state !is PaywallState.Content || state.yearOffer == null) return
        // The Compose content is replaced on every matching state; selection is read from the view
        // model and written back through its callback, so it survives these re-sets.
        binding.yearOfferContent.setContent {
            AppTheme {
                YearPaywall(
                    state.covers,
                    state.yearOffer,
                    state.offer,
                    viewModel.isYearOfferSelected(),
                    { viewModel.setYearOfferSelected(it) },
                    {
                        analyticsHelper.onBuyClick()
                        viewModel.purchase()
                    },
                    ::onCloseOrLogoutClick,
                    { ChromeCustomTabs.openUrl(this@PlusPaywallActivity, it) },
                )
            }
        }
    }

    private fun showSupportMessage() {
        // Each tap replaces the previous request through the job setter. Any failure while
        // fetching or opening the URL is shown as a toast instead of propagating.
        job = lifecycleScope.launch {
            try {
                val url = viewModel.supportMessage()
                ChromeCustomTabs.openUrl(this@PlusPaywallActivity, url)
            } catch (e: Throwable) {
                this@PlusPaywallActivity.showToast(e)
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() = finishWithResult()

    override fun onStart() {
        super.onStart()
        // Fires on every start, so returning to the paywall from another screen or from the
        // background reports it as shown again.
        analyticsHelper.onShown()
    }

    /**
     * The selrelia analytics object is fetched asynchronously, and the action may receive
     * null.
     */
    private fun withSelreliaEventsAnalytics(action: (Any?) -> Unit) {
        // The action runs inside lifecycleScope, so it is dropped if the activity is destroyed
        // before the fetch completes.
        lifecycleScope.launch {
            action(belveRenUIProvider.a().e())
        }
    }

    companion object Launcher {

        /**
         * Builds the launch intent; payment place and book go through putExtra, so their types
         * must be Parcelable or Serializable. Callers that need the year layout must use this with
         * isYearPaywall, because start never passes it.
         */
        fun createIntent(
            context: Context,
            paymentPlace: PaymentPlace,
            book: AnalyticsBookModel? = null,
            bookIsOnlyForAnalytics: Boolean = false,
            isTranslator: Boolean = false,
            isSynthesis: Boolean = false,
            isYearPaywall: Boolean = false,
        ) = Intent(context, PlusPaywallActivity::class.java).apply {
            putExtra("payment_place", paymentPlace)
            putExtra("book", book)
            putExtra("book_is_only_for_analytics", bookIsOnlyForAnalytics)
            putExtra("is_translator", isTranslator)
            putExtra("is_synthesis", isSynthesis)
            putExtra("prefer_year", isYearPaywall)
        }

        /**
         * Starts the activity directly, without a result callback, so the result code set by
         * finishWithResult goes unused on this path.
         */
        fun start(
            context: Context,
            paymentPlace: PaymentPlace,
            book: AnalyticsBookModel? = null,
            bookIsOnlyForAnalytics: Boolean = false,
            isTranslator: Boolean = false,
            isSynthesis: Boolean = false,
        ) = context.startActivity(
            createIntent(context, paymentPlace, book, bookIsOnlyForAnalytics, isTranslator, isSynthesis)
        )
    }
}
