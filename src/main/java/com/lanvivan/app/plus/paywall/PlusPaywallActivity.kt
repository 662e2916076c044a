/*
 * Shows the subscription paywall and returns one of three result codes to whoever launched it.
 * onCreate either finishes at once as subscribed, or wires the click handlers and starts three
 * lifecycle-bound collectors: loading flags drive a dialog, UI state drives the content, shimmer
 * and error views and the offer texts, and one-shot actions finish the screen or react to purchase
 * outcomes. Intent extras are read lazily, so the client place extra must be present before any
 * code touches it. analyticsHelper is assigned in onCreate only after the early-exit check. Every
 * exit goes through finishWithResult, which the view model can block for non-closeable paywalls.
 */
package com.lanvivan.app.plus.paywall

import accessibility.AccessibilityUtils
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.lanvivan.R
import com.lanvivan.analytics.AnalyticsProvider
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.app.plus.paywall.PlusPaywallViewModel.Action
import com.lanvivan.app.plus.paywall.PlusPaywallViewModel.UiState
import com.lanvivan.common.ConfirmStub
import com.lanvivan.common.android.ErrorUtils
import com.lanvivan.common.android.FeatureFlags
import com.lanvivan.common.android.Navigator
import com.lanvivan.common.android.mvvm.factoryViewModels
import com.lanvivan.common.android.setInvisibleIfFalse
import com.lanvivan.common.android.setLinks
import com.lanvivan.common.android.setVisible
import com.lanvivan.common.android.toPixels
import com.lanvivan.core.ui.bottomsheet.BottomSheetBuilder
import com.lanvivan.common.android.view.bottomsheet.show
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.model.Audiobook
import com.lanvivan.core.model.Book
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.core.ui.toast.ErrorToast
import com.lanvivan.databinding.ActivityPlusPaywallBinding
import com.lanvivan.databinding.ViewPaywallMoreBinding
import com.lanvivan.utils.test.TestHacksActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import offerformat.IntroFormatter
import offers.ProductOffer
import offers.PurchaseFlow.PurchaseResult
import ui.loading.LoadingDialog
import selrelia.SelreliaEventsAnalytics

/**
 * Экран покупки по paywall. При клике на кнопку покупки запускается покупка.
 * Пользователь может выйти с экрана без покупки.
 *
 * [clientPlace] - причина показа paywall.
 *
 * [book] - книга или аудиокнига, из-за которой показался paywall.
 *
 * [isTranslator] - открыли paywall переводчики
 */
@AndroidEntryPoint
class PlusPaywallActivity : BasePlusPaywallActivity() {

    @Inject
    lateinit var viewModelFactory: PlusPaywallViewModel.Factory

    @Inject
    lateinit var analytics: EvgenAnalytics

    @Inject
    lateinit var selreliaEventsAnalytics: SelreliaEventsAnalytics

    /**
     * The cast is non-nullable, so a missing client place extra, or one of another type, throws on
     * first access; that first access happens when analyticsHelper is built in onCreate.
     */
    private val clientPlace: EvgenAnalytics.clientPlace by lazy {
        intent.getSerializableExtra(EXTRA_CLIENT_PLACE) as EvgenAnalytics.clientPlace
    }

    private val book: Book? by lazy {
        // The safe cast turns a missing or non-Book extra into null instead of throwing.
        intent.getSerializableExtra(EXTRA_BOOK) as? Book
    }

    private val analyticsBook: Book? by lazy {
        // Equals book unless the caller flagged it as analytics-only; then it is null. For
        // example, start(context, place, book, true) still passes book to purchase and to the
        // analytics helper, but the screen shows the generic covers and titles.
        book.takeUnless { intent.getBooleanExtra(EXTRA_BOOK_IS_ONLY_FOR_ANALYTICS, false) }
    }

    private val isTranslator by lazy {
        // Defaults to false; newIntent can set it, but start() never passes it, so screens opened
        // through start() always get false.
        intent.getBooleanExtra(EXTRA_IS_TRANSLATOR, false)
    }

    private val binding: ActivityPlusPaywallBinding by viewBindingDelegate(ActivityPlusPaywallBinding::inflate)

    private val viewModel: PlusPaywallViewModel by factoryViewModels {
        // Receives true when analyticsBook is null, which covers both having no book at all and
        // having an analytics-only book.
        viewModelFactory.withIsIntroOfferSuppressedForPromocode(analyticsBook == null)
    }
    lateinit var analyticsHelper: PlusPaywallAnalyticsHelper

    private var miniPanelEnabled = false

    override fun isMiniPanelEnabled(): Boolean {
        return miniPanelEnabled
    }

    override fun onBackPressed() {
        // Back goes through the same path as closing without a purchase, so a non-closeable
        // paywall ignores back too; it skips handleClose, so back never logs the user out.
        finishWithResult(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Checked before any views, collectors or the analytics helper are set up, and reported to
        // the caller as a successful subscription.
        if (viewModel.hasPlusWithOption) {
            Logger.w(TAG, "onCreate(): hasPlusWithOption")
            finishWithResult(true)
            return
        }

        // launchWhenStarted suspends the collector while the activity is stopped and cancels it
        // when the lifecycle is destroyed.
        lifecycleScope.launchWhenStarted { collectLoading() }

        // The helper gets a launcher lambda so the coroutines it starts follow the same
        // started-only rule as the screen's own collectors.
        analyticsHelper =
            PlusPaywallAnalyticsHelper(
                analytics,
                viewModel,
                clientPlace,
                book,
                binding.buyPlusButton,
                selreliaEventsAnalytics
            ) { block ->
                lifecycleScope.launchWhenStarted { block() }
            }

        binding.imageViewClose.setOnClickListener { onCloseClicked() }
        binding.textViewMoreAboutPlus.setOnClickListener { onMoreAboutClicked() }
        binding.buyPlusButton.setOnClickListener { onBuyClicked() }
        binding.textViewError.setOnClickListener { onErrorClicked() }

        binding.recyclerViewCovers.reset()

        lifecycleScope.launchWhenStarted { collectUiState() }
        lifecycleScope.launchWhenStarted { collectActions() }

        // The collectors above do not run until the activity starts, so the layout changes made
        // here are applied before the first state is rendered.
        setupCovers()

        // The hacks button is always hidden here, even though its click handler is still attached.
        binding.buttonHacks.setVisible(false)
        binding.buttonHacks.setOnClickListener { onHacksClicked() }

        setupAccessibility()
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so coming back from the browser or another screen reports the
        // screen again.
        analyticsHelper.onScreenStarted()
    }

    private fun finishWithResult(isSubscribed: Boolean) {
        // When the view model reports the paywall as non-closeable, every finish request is
        // ignored, the success paths in collectActions included, and the preference below is then
        // left unchanged.
        if (viewModel.isNonCloseable()) return

        if (isSubscribed) {
            Preferences.shouldShowNonCloseablePaywall = false
        }

        // Subscription wins over the place. For example, closing from EndOfPreviewScreen gives 3,
        // buying from that same place gives 1, and closing from any other place gives 2.
        val result =
            if (isSubscribed) {
                RESULT_SUBSCRIPTION_ACTIVATED
            } else if (clientPlace == EvgenAnalytics.clientPlace.EndOfPreviewScreen) {
                RESULT_STOP_READING
            } else {
                RESULT_NOT_SUBSCRIBED
            }

        setResult(result)
        finish()
    }

    /**
     * Обрабатывает нажатие крестика.
     *
     * Если [PlusPaywallViewModel.shouldLogoutOnClose] `true`, выполняется выход из аккаунта.
     *
     * Иначе пользователь выходит с paywall без покупки.
     */
    private fun handleClose() {
        // The same check chooses the logout icon in collectUiState, so the icon and the action
        // stay in step. The logout path does not call finishWithResult.
        if (viewModel.shouldLogoutOnClose()) {
            viewModel.logout()
        } else {
            finishWithResult(false)
        }
    }

    private fun onCloseClicked() {
        handleClose()
    }

    private fun onMoreAboutClicked() {
        openPaymentUrl()
    }

    private fun onBuyClicked() {
        // Analytics is recorded before the purchase starts; the outcome comes back through
        // viewModel.actions as Action.Purchase or Action.SilentPurchase.
        analyticsHelper.onBuyClicked()
        viewModel.purchase(clientPlace, book)
    }

    private fun onErrorClicked() {
        // The error text itself acts as the retry control while an error state is shown.
        viewModel.retry()
    }

    private fun onHacksClicked() {
        TestHacksActivity.startActivity(this)
    }

    // A new job cancels the previous one.
    private var introJob: Job? = null
        set(value) {
            // Cancelling the old job before storing the new one keeps at most one URL request
            // running. For example, after two quick taps the first request is cancelled and only
            // the second can open the browser.
            field?.cancel()
            field = value
        }

    /**
     * Открывает в браузере ссылку, полученную от viewModel. При ошибке показывает тост.
     */
    private fun openPaymentUrl() {
        // Uses plain launch, not launchWhenStarted, so the request also runs while the activity is
        // stopped and is cancelled only on destroy or by a newer tap.
        introJob = lifecycleScope.launch {
            try {
                val url = viewModel.getMoreAboutPlusUrl()
                Navigator.openWebBrowser(this@PlusPaywallActivity, url)
            } catch (e: Throwable) {
                ErrorToast.show(this@PlusPaywallActivity, e)
            }
        }
    }

    /**
     * Отображает под кнопкой покупки текст дисклеймера
     * в зависимости от способа оплаты и от того, есть ли промо предложение [ProductOffer.intro]
     */
    private fun bindDisclaimer(state: UiState.Content) {
        // Branch order matters: silent payment is checked first, the partner device only when
        // payment is not silent, and the plain text otherwise. Inside the silent branch an intro
        // with an end date beats winback, and winback beats an intro without an end date. For
        // example, silent payment with intro text, no end date and no winback gets the intro
        // disclaimer with both prices.
        val isSilentPayment = state.isSilentPayment
        val productOffer = state.offer
        val introPriceText = IntroFormatter.formatIntroPrice(this, productOffer.intro)
        val priceText = productOffer.price
        when {
            isSilentPayment -> {
                if (introPriceText != null && productOffer.hasIntroEndDate) {
                    // This variant formats only the regular price, even though it is chosen only
                    // when intro text exists.
                    binding.textViewBottom.setLinks(
                        getString(
                            R.string.silent_payment_disclaimer_intro_until,
                            priceText
                        ),
                        getString(R.string.silent_payment_disclaimer_subst_conditions) to URL_CONDITIONS,
                        getString(R.string.silent_payment_disclaimer_subst_details) to URL_DETAILS_OPTION_SRKY
                    )
                } else if (productOffer.isWinback) {
                    binding.textViewBottom.setLinks(
                        getString(R.string.silent_payment_disclaimer_winback),
                        getString(R.string.silent_payment_disclaimer_subst_conditions) to URL_CONDITIONS,
                        getString(R.string.silent_payment_disclaimer_subst_details) to URL_DETAILS_OPTION_SWB
                    )
                } else {
                    if (introPriceText != null) {
                        binding.textViewBottom.setLinks(
                            getString(
                                R.string.silent_payment_disclaimer_intro,
                                introPriceText,
                                priceText
                            ),
                            getString(R.string.silent_payment_disclaimer_subst_conditions) to URL_CONDITIONS,
                            getString(R.string.silent_payment_disclaimer_subst_details) to URL_DETAILS_OPTION_ST
                        )
                    } else {
                        binding.textViewBottom.setLinks(
                            getString(
                                R.string.silent_payment_disclaimer_no_intro,
                                priceText
                            ),
                            getString(R.string.silent_payment_disclaimer_subst_conditions) to URL_CONDITIONS,
                            getString(R.string.silent_payment_disclaimer_subst_details) to URL_DETAILS_OPTION_SF
                        )
                    }
                }
                // All four silent-payment variants share the small 8sp size.
                binding.textViewBottom.textSize = 8f
            }
            FeatureFlags.isPartnerDevice() -> {
                binding.textViewBottom.setLinks(
                    getString(R.string.onyx_payment_disclaimer),
                    getString(R.string.onyx_payment_disclaimer_subst1) to URL_DEVICE_TERMS_OF_USE,
                    getString(R.string.onyx_payment_disclaimer_subst2) to URL_DEVICE_CONDITIONS
                )
                binding.textViewBottom.textSize = 8f
            }
            else -> {
                // Plain text with no links, at a larger 12sp size.
                binding.textViewBottom.text = getString(R.string.paywall_sub_text)
                binding.textViewBottom.textSize = 12f
            }
        }
    }

    private fun bindIntro(productOffer: ProductOffer) {
        val introTrialPriceText = IntroFormatter.formatIntroPrice(this, productOffer.intro)
        // Both views appear together, and only when the formatter returns intro text for the
        // offer.
        binding.textViewIntro.setVisible(introTrialPriceText != null)
        binding.textViewPriceAfterIntro.setVisible(introTrialPriceText != null)

        if (introTrialPriceText != null) {
            binding.textViewIntro.text = introTrialPriceText
            binding.textViewPriceAfterIntro.text = getPriceAfterIntroText(productOffer)
        }
    }

    private fun getPriceAfterIntroText(productOffer: ProductOffer): String {
        val price = productOffer.price
        // Both strings take the same regular price; only the wording differs between option and
        // plus offers.
        val priceAfterIntroText =
            if (productOffer.isOption) {
                getString(R.string.paywall_option_price_after_intro, price)
            } else {
                getString(R.string.paywall_plus_price_after_intro, price)
            }
        return priceAfterIntroText
    }

    private fun getMainText(productOffer: ProductOffer): String {
        // This formatter is separate from formatIntroPrice, so the button text can fall back to
        // the price even when bindIntro shows intro text. A null result selects the no-intro
        // string that carries the price.
        val introTrialMainText = IntroFormatter.formatIntroTrialMainText(this, productOffer.intro)
        val mainText: String
        if (productOffer.isOption) {
            val price = productOffer.price
            mainText =
                if (introTrialMainText != null) {
                    getString(R.string.paywall_option_main_text_intro, introTrialMainText)
                } else {
                    getString(R.string.paywall_option_main_text_no_intro, price)
                }
        } else {
            val price = productOffer.price
            mainText =
                if (introTrialMainText != null) {
                    getString(R.string.paywall_plus_main_text_intro, introTrialMainText)
                } else {
                    getString(R.string.paywall_plus_main_text_no_intro, price)
                }
        }
        return mainText
    }

    /**
     * Отображает описания и кнопку покупки с учётом промо предложения.
     */
    private fun bindOffer(productOffer: ProductOffer) {
        // Both branches use the same string; non-option offers add a trailing period, and only
        // they show the plus description and the more-about link.
        binding.textViewDescription.text =
            if (productOffer.isOption) {
                getString(R.string.paywall_lanvivan_description)
            } else {
                getString(R.string.paywall_lanvivan_description) + "."
            }

        binding.textViewPlusDescription.setVisible(!productOffer.isOption)
        binding.textViewMoreAboutPlus.setVisible(!productOffer.isOption)

        bindIntro(productOffer)

        // Read from the view model, not from the offer. When subscribed the button text is empty
        // and its logo is hidden, while collectUiState also keeps the button progress shown.
        val isSubscribed = viewModel.isSubscribed()

        val mainText = if (isSubscribed) "" else getMainText(productOffer)

        binding.buyPlusButton.setTexts(mainText)
        binding.buyPlusButton.setPlusLogoVisible(productOffer.isOption && !isSubscribed)
    }

    /**
     * Отображает текст заголовка с учётом [ProductOffer.title].
     */
    private fun bindTitle(sellTariffOnly: Boolean, offerTitle: String) {
        // A two-by-three choice: sellTariffOnly picks the variants that embed offerTitle, then a
        // null analyticsBook gives the generic title, an Audiobook the audio title, and any other
        // book the translator or book title depending on isTranslator. The Audiobook case must
        // stay before else for that split to hold.
        val titleText =
            if (sellTariffOnly) {
                when (analyticsBook) {
                    null -> getString(R.string.paywall_title_tariff, offerTitle)
                    is Audiobook -> getString(R.string.paywall_title_audio_tariff, offerTitle)
                    else ->
                        if (isTranslator) {
                            getString(R.string.paywall_title_translator_tariff, offerTitle)
                        } else {
                            getString(R.string.paywall_title_book_tariff, offerTitle)
                        }
                }
            } else {
                when (analyticsBook) {
                    null -> getString(R.string.paywall_title)
                    is Audiobook -> getString(R.string.paywall_title_audio)
                    else ->
                        if (isTranslator) {
                            getString(R.string.paywall_title_translator)
                        } else {
                            getString(R.string.paywall_title_book)
                        }
                }
            }
        binding.textViewTitle.text = titleText
    }

    private fun setupAccessibility() {
        // These views take clicks without being buttons, so they are given the button role for
        // accessibility services.
        AccessibilityUtils.setButtonRole(binding.textViewMoreAboutPlus)
        AccessibilityUtils.setButtonRole(binding.imageViewClose)
    }

    private fun setupCovers() {
        with(binding) {
            // Exactly one of the two is shown: the cover list when analyticsBook is null, the
            // single book cover otherwise.
            recyclerViewCovers.setVisible(analyticsBook == null)
            bookCoverView.setVisible(analyticsBook != null)

            val book = analyticsBook
            if (book != null) {
                // The radius is 56 for audiobooks and 32 for other books, converted by toPixels
                // before it is passed to the cover view.
                val cornerRadius = (if (book is Audiobook) 56 else 32).toPixels()
                bookCoverView.setBook(book, cornerRadius = cornerRadius)

                // Top block is limited to the height of a single cover.
                with(layoutTop.layoutParams as ConstraintLayout.LayoutParams) {
                    O = 2
                    U = resources.getDimensionPixelOffset(R.dimen.paywall_one_cover_height)
                    // The mutated params are assigned back so the view picks up the change and
                    // lays itself out again.
                    layoutTop.layoutParams = this
                }

                with(buyPlusButton.layoutParams as ConstraintLayout.LayoutParams) {
                    j = -1
                    // Assigned back for the same reason, after the button's constraint is changed.
                    buyPlusButton.layoutParams = this
                }
            }
        }
    }

    /**
     * Показывает нижнюю шторку с кнопкой, по нажатию на которую покупка запускается снова.
     */
    private fun showBottomSheet() {
        // Logged before the sheet is shown, so each display counts once.
        analyticsHelper.onRetrySheetShown()
        BottomSheetBuilder.create(this).setContent { parent, dialog ->
            ViewPaywallMoreBinding.inflate(
                LayoutInflater.from(this),
                parent,
                false
            ).apply {
                // Every tap on the sheet is logged, closes the sheet, then retries with the same
                // clientPlace and book as the main buy button.
                buttonAction.setOnClickListener {
                    analyticsHelper.onRetrySheetButtonClicked()
                    dialog.dismiss()
                    viewModel.purchase(clientPlace, book)
                }
            }.root
        }.show()
    }

    /**
     * Обрабатывает события экрана: закрытие и результаты покупки.
     */
    private suspend fun collectActions() {
        // Runs only while started, through the launchWhenStarted call in onCreate.
        viewModel.actions.collect {
            when (it) {
                is Action.Finish -> finishWithResult(it.isSuccess)
                is Action.Purchase -> {
                    val purchaseResult = it.result
                    // Cancelled is compared by equality while Failure and Success are
                    // type-checked. A cancelled purchase is not sent to analyticsHelper and does
                    // not finish the screen.
                    if (purchaseResult == PurchaseResult.Cancelled) {
                        ConfirmStub.noOp()
                    } else if (purchaseResult is PurchaseResult.Failure) {
                        // The false flag marks a regular purchase; the SilentPurchase branch
                        // passes true. A regular failure only logs and leaves the paywall open
                        // without the retry sheet.
                        analyticsHelper.onPurchaseError(purchaseResult.error, false)
                    } else if (purchaseResult is PurchaseResult.Success) {
                        analyticsHelper.onPurchaseSuccess(false)

                        finishWithResult(true)
                    }
                }

                is Action.SilentPurchase -> {
                    val purchaseResult = it.result
                    if (purchaseResult == PurchaseResult.Cancelled) {
                        ConfirmStub.noOp()
                    } else if (purchaseResult is PurchaseResult.Failure) {
                        analyticsHelper.onPurchaseError(purchaseResult.error, true)

                        // Only silent-payment failures offer the retry sheet.
                        showBottomSheet()
                    } else if (purchaseResult is PurchaseResult.Success) {
                        analyticsHelper.onPurchaseSuccess(true)

                        // finish() does not stop this block, so the success screen is still
                        // started afterwards. If the paywall is non-closeable, it stays open under
                        // the success screen.
                        finishWithResult(true)
                        startActivity(
                            Intent(
                                this,
                                SilentPaymentSuccessActivity::class.java
                            )
                        )
                    }
                }
            }
        }
    }

    private suspend fun collectLoading() {
        // One dialog instance is reused for the whole collection, so each flag only shows or hides
        // it.
        val loadingDialog = LoadingDialog()
        viewModel.loading.collect { isLoading ->
            if (isLoading) {
                loadingDialog.show(this)
            } else {
                loadingDialog.hide()
            }
        }
    }

    private suspend fun collectUiState() {
        // Every emission reapplies all visibility. Loading shows the shimmers and the button
        // progress, Content shows the content layout, and Error hides the buy button and the top
        // block and shows the error text.
        viewModel.uiState.collect { uiState ->
            binding.layoutContent.setVisible(uiState is UiState.Content)
            binding.layoutShimmer.setVisible(uiState is UiState.Loading)

            binding.textViewBottom.setInvisibleIfFalse(uiState is UiState.Content)
            binding.layoutBottomShimmer.setInvisibleIfFalse(uiState is UiState.Loading)

            // Read from the view model on each emission, not taken from the state.
            val isSubscribed = viewModel.isSubscribed()

            binding.buyPlusButton.setProgressVisible((uiState is UiState.Loading) || isSubscribed)

            binding.imageViewClose.setVisible(!isSubscribed)

            // Chosen again on each emission, so the icon always matches what handleClose will do.
            val closeButtonIconRes = when {
                viewModel.shouldLogoutOnClose() -> R.drawable.ic_logout
                else -> R.drawable.ic_close
            }
            binding.imageViewClose.setImageResource(closeButtonIconRes)

            binding.bookCoverView.setShimmerVisible(uiState is UiState.Loading)

            binding.buyPlusButton.setVisible(uiState !is UiState.Error)
            binding.layoutTop.setVisible(uiState !is UiState.Error)
            binding.textViewError.setVisible(uiState is UiState.Error)

            // The else branch covers Loading and any other state; only visibility, set above,
            // changes for those.
            when (uiState) {
                is UiState.Content -> {
                    binding.recyclerViewCovers.layoutCovers(uiState.covers)
                    bindTitle(uiState.offer.sellTariffOnly, uiState.offer.title)
                    bindOffer(uiState.offer)
                    bindDisclaimer(uiState)
                }

                is UiState.Error -> {
                    val error = uiState.error
                    // Priority order: an expired subscription beats a network error, which beats
                    // the generic message. For example, an expired subscription that failed over
                    // the network still shows the expired text.
                    val errorMessage = when {
                        uiState.isSubscriptionExpired -> getString(R.string.text_expired_subscription)
                        ErrorUtils.isNetworkError(error) -> getString(R.string.text_no_network)
                        else -> getString(R.string.error_unexpected)
                    }

                    binding.textViewError.text = errorMessage

                    // The shown message doubles as the analytics event name, with the exception's
                    // own message attached separately.
                    AnalyticsProvider.trackError(
                        eventName = errorMessage,
                        errorMessage = error.message,
                        withPurchaseInfo = false
                    )
                    analyticsHelper.onErrorShown(errorMessage, error)
                }

                else -> {
                    ConfirmStub.noOp()
                }
            }
        }
    }

    companion object {
        private const val TAG = "PlusPaywallActivity"

        private const val EXTRA_CLIENT_PLACE = "client_place"
        private const val EXTRA_BOOK = "book"
        private const val EXTRA_BOOK_IS_ONLY_FOR_ANALYTICS = "book_is_only_for_analytics"
        private const val EXTRA_IS_TRANSLATOR = "is_translator"

        /**
         * Passed to setResult; callers that launch with newIntent for a result tell the three
         * outcomes apart by these codes.
         */
        private const val RESULT_SUBSCRIPTION_ACTIVATED = 1
        private const val RESULT_NOT_SUBSCRIBED = 2
        private const val RESULT_STOP_READING = 3

        private const val URL_CONDITIONS = "https://legal.example/subscription_conditions/"
        private const val URL_DETAILS_OPTION_SRKY = "https://promo.example/action/option_srky"
        private const val URL_DETAILS_OPTION_SWB = "https://promo.example/action/option_swb"
        private const val URL_DETAILS_OPTION_ST = "https://promo.example/action/option_st"
        private const val URL_DETAILS_OPTION_SF = "https://promo.example/action/option_sf"
        private const val URL_DEVICE_TERMS_OF_USE = "https://legal.example/device_terms"
        private const val URL_DEVICE_CONDITIONS = "https://legal.example/subscription_conditions/"

        /**
         * The book goes in as a Serializable extra, and a null book simply reads back as null
         * through the safe cast.
         */
        fun newIntent(
            context: Context,
            clientPlace: EvgenAnalytics.clientPlace,
            book: Book? = null,
            bookIsOnlyForAnalytics: Boolean = false,
            isTranslator: Boolean = false
        ): Intent {
            return Intent(context, PlusPaywallActivity::class.java).apply {
                putExtra(EXTRA_CLIENT_PLACE, clientPlace)
                putExtra(EXTRA_BOOK, book)
                putExtra(EXTRA_BOOK_IS_ONLY_FOR_ANALYTICS, bookIsOnlyForAnalytics)
                putExtra(EXTRA_IS_TRANSLATOR, isTranslator)
            }
        }

        fun start(
            context: Context,
            clientPlace: EvgenAnalytics.clientPlace,
            book: Book? = null,
            bookIsOnlyForAnalytics: Boolean = false
        ) {
            // Uses plain startActivity, so no result code reaches the caller, and isTranslator
            // always stays false.
            context.startActivity(newIntent(context, clientPlace, book, bookIsOnlyForAnalytics))
        }
    }
}
