/*
 * Runs the checkout screen for one purchase option: the launch intent carries an Arguments parcel,
 * which is read lazily and feeds both the pay trace and the view model. In onPostCreate the
 * activity wires the toolbar controller, presenter and button, then collects the view model's
 * state and toolbar flows while the lifecycle allows. A Content state fills the title, card, legal
 * text and button, and a Finish state returns the payment result with RESULT_OK and closes the
 * screen. Back presses and the toolbar close action both go to the view model's onCloseClick.
 */
package com.yandex.plus.pay.ui.core.internal.feature.checkout.option

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.yandex.plus.core.paytrace.PayTrace
import com.yandex.plus.home.common.utils.bindView
import com.yandex.plus.home.common.utils.collectIn
import com.yandex.plus.home.common.utils.getColorFromAttr
import com.yandex.plus.home.common.utils.setDebouncedOnClickListener
import com.yandex.plus.pay.api.analytics.BelveRenPaymentAnalyticsParams
import com.yandex.plus.pay.api.model.BelveRenOffers
import com.yandex.plus.pay.ui.api.toolbar.PlusPayToolbar
import com.yandex.plus.pay.ui.core.R
import com.yandex.plus.pay.ui.core.api.config.BelveRenUIConfig
import com.yandex.plus.pay.ui.core.api.config.BelveRenUIPaymentConfiguration
import com.yandex.plus.pay.ui.core.api.config.BelveRenUrlLauncher
import com.yandex.plus.pay.ui.core.internal.di.coroutineQualifier
import com.yandex.plus.pay.ui.core.internal.log.PayUILogTag
import com.yandex.plus.pay.ui.core.internal.utils.createLinkSpannable
import common.FormattedText
import common.PlusPayBaseActivity
import component.ModuleActivity
import component.inject
import component.injectFromScope
import component.viewModel
import images.CardImageProvider
import insets.InsetsHandler
import insets.applyInsets
import isolation.isolatedActivityScope
import kotlinx.coroutines.i0_2
import links.ClickableLinkMovementMethod
import org.koin.core.scope.Scope
import parameters.parametersOf
import presentation.PayActivityPresenter
import screen.observeAutomaticBrightness
import screen.shieldActivity
import screen.withPlusSdkOrPlusTheme
import theme.fromTheme
import toolbar.PlusPayToolbarController
import java.util.ArrayList
import java.util.UUID

/**
 * The layout resource and log tag go to the base activity, and ModuleActivity requires the scope
 * declared below.
 */
internal class PurchaseOptionCheckoutActivity : PlusPayBaseActivity(
    R.layout.pay_sdk_activity_checkout,
    PayUILogTag.CHECKOUT,
), ModuleActivity {

    override val scope: Scope by isolatedActivityScope()

    /**
     * Parsed on first access only; if the "checkout_args" extra is missing or unreadable, that
     * first access throws IllegalStateException from checkNotNull.
     */
    private val arguments: Arguments by lazy {
        // API 33 adds a class-checked getParcelableExtra overload, and older releases fall back to
        // the generic form.
        val args = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("checkout_args", Arguments::class.java)
        } else {
            intent.getParcelableExtra<Arguments>("checkout_args")
        }
        checkNotNull(args) { "${PurchaseOptionCheckoutActivity::class.java.name} must contain arguments" }
    }

    private val coroutines: i0_2 by injectFromScope(coroutineQualifier())

    /**
     * Built on first use from the parcelled trace list and the injected coroutine dependency, so
     * touching payTrace also forces the arguments to be read.
     */
    private val payTrace: PayTrace by lazy {
        PayTrace.create(arguments.trace, coroutines)
    }

    /**
     * All five factory parameters come from the launch arguments, plus the same payTrace instance
     * the activity holds.
     */
    private val vm: PurchaseOptionCheckoutViewModel by viewModel {
        parametersOf(
            arguments.option,
            arguments.sessionId,
            arguments.analyticsParams,
            arguments.configuration,
            payTrace,
        )
    }

    private val config: BelveRenUIConfig by inject()
    private val urlLauncher: BelveRenUrlLauncher by inject()
    private val presenter: PayActivityPresenter by injectFromScope()
    private val cardImageProvider: CardImageProvider by inject()

    private val guidelineTop: Guideline by bindView(R.id.guideline_top)
    private val guidelineBottom: Guideline by bindView(R.id.guideline_bottom)
    private val toolbar: PlusPayToolbar by bindView(R.id.checkout_toolbar)
    private val titleText: TextView by bindView(R.id.checkout_title)

    private val cardImage: ImageView by bindView(R.id.checkout_card_image)
    private val cardTitleText: TextView by bindView(R.id.checkout_card_title)
    private val cardSubtitleText: TextView by bindView(R.id.checkout_card_subtitle)
    private val cardText: TextView by bindView(R.id.checkout_card_text)

    /**
     * Nullable, unlike legalsText, so it is only ever touched through safe calls and a layout
     * without this card still works.
     */
    private val legalsCard: CardView? by bindView(R.id.checkout_legals_card)
    private val legalsText: TextView by bindView(R.id.checkout_legals_text)

    private val buttonTopText: TextView by bindView(R.id.checkout_button_top_text)
    private val button: Button by bindView(R.id.checkout_button)

    /**
     * The theme is chosen from the configured platform style combined with the style resolved from
     * the current theme value.
     */
    override fun getThemeResId(): Int {
        val platformStyle = config.styles.platformStyle
        val themeStyle = fromTheme(config.theme.value, this)
        return withPlusSdkOrPlusTheme(platformStyle, themeStyle)
    }

    /**
     * observeWindowInsets reads layout params of bound guidelines, so it runs after super.onCreate
     * rather than before it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        shieldActivity(this)
        observeAutomaticBrightness(this)
        super.onCreate(savedInstanceState)
        observeWindowInsets()

        // Back presses no longer finish the activity directly. They are handed to the view model,
        // the same path the toolbar close button uses.
        onBackPressedDispatcher.addCallback(this) {
            vm.onCloseClick()
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        val toolbarController = PlusPayToolbarController(
            toolbar,
            cardImageProvider,
            config.toolbarSettings,
            vm::onCloseClick,
        )
        // The presenter is attached to this activity before the state flows start delivering.
        presenter.attach(this)

        // Without this movement method, the link spans built by createHighlightedText would not
        // respond to taps.
        legalsText.movementMethod = ClickableLinkMovementMethod()
        cardImage.setImageDrawable(cardImageProvider.getImage(this))

        // The debounced listener keeps fast repeated taps from reaching onButtonClick one after
        // another.
        button.setDebouncedOnClickListener {
            vm.onButtonClick()
        }

        // flowWithLifecycle stops collection when the lifecycle falls below STARTED and restarts
        // it on return, so states are not applied to a hidden screen.
        vm.stateFlow.flowWithLifecycle(lifecycle).collectIn(lifecycleScope, ::setState)

        vm.toolbarStateFlow.flowWithLifecycle(lifecycle).collectIn(lifecycleScope, toolbarController::applyState)
    }

    private fun setState(state: PurchaseOptionCheckoutState) {
        when (state) {
            is PurchaseOptionCheckoutState.Content -> bindContentState(state)
            is PurchaseOptionCheckoutState.Finish -> {
                // The caller reads the result under "payment_result_key". Only the Finish state
                // sets a result or ends the activity.
                val resultIntent = Intent().putExtra("payment_result_key", state.result)
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            }
        }
    }

    /**
     * When legals is null, both the optional card and its text are set to GONE, so no empty legal
     * block takes up space.
     */
    private fun bindContentState(it: PurchaseOptionCheckoutState.Content) {
        titleText.text = it.title
        if (it.legals != null) {
            legalsCard?.visibility = View.VISIBLE
            legalsText.visibility = View.VISIBLE
            legalsText.text = it.legals.createHighlightedText()
        } else {
            legalsCard?.visibility = View.GONE
            legalsText.visibility = View.GONE
        }
        bindCardState(it)
        buttonTopText.text = it.buttonTopText.createHighlightedText()
        button.text = it.buttonText
    }

    private fun bindCardState(it: PurchaseOptionCheckoutState.Content) {
        cardTitleText.text = it.cardTitle
        cardSubtitleText.text = it.cardSubtitle
        cardText.text = it.cardText
    }

    /**
     * The formatted text is turned into a spannable whose links use the theme's highlight color,
     * and each link tap opens its URL through the injected launcher.
     */
    private fun FormattedText.createHighlightedText(): Spannable = createLinkSpannable(
        text = this,
        primaryColor = getColorFromAttr(R.attr.pay_sdk_highlightTextColor),
        onLinkClickListener = urlLauncher::launchUrl,
    )

    // Shifts the guidelines by the system insets on top of their offsets from the layout.
    private fun observeWindowInsets() {
        // The layout offsets are captured once, before any inset callback runs, so repeated
        // callbacks do not accumulate. For example, with a guideBegin of 16 and a top inset of 24,
        // every callback sets the guide to 40 rather than 40, then 64, and so on.
        val guidelineTopStart = (guidelineTop.layoutParams as ConstraintLayout.LayoutParams).guideBegin
        val guidelineBottomEnd = (guidelineBottom.layoutParams as ConstraintLayout.LayoutParams).guideEnd
        guidelineTop.applyInsets(
            InsetsHandler.Custom { insets ->
                guidelineTop.setGuidelineBegin(insets.top + guidelineTopStart)
            },
        ) { top() }
        guidelineBottom.applyInsets(
            InsetsHandler.Custom { insets ->
                guidelineBottom.setGuidelineEnd(insets.bottom + guidelineBottomEnd)
            },
        ) { bottom() }
    }

    companion object;

    /**
     * The parcel layout is option, sessionId, analyticsParams, the inline configuration, a trace
     * count and then each trace item. createFromParcel must read the fields in exactly this order.
     */
    data class Arguments(
        val option: BelveRenOffers.BelveRenOffer.PurchaseOption,
        val sessionId: UUID,
        val analyticsParams: BelveRenPaymentAnalyticsParams,
        val configuration: BelveRenUIPaymentConfiguration,
        val trace: List<Parcelable>,
    ) : Parcelable {
        /**
         * No file descriptors are written, so the content flags are 0.
         */
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(option, flags)
            dest.writeSerializable(sessionId)
            dest.writeParcelable(analyticsParams, flags)
            // The configuration is written inline rather than through writeParcelable, so no class
            // name precedes it and the reader must call BelveRenUIPaymentConfiguration.CREATOR
            // directly at the same position.
            configuration.writeToParcel(dest, flags)
            // The count is written ahead of the items so the reader knows how many readParcelable
            // calls to make.
            dest.writeInt(trace.size)
            for (item in trace) {
                dest.writeParcelable(item, flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<Arguments> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): Arguments {
                val option = parcel.readParcelable<BelveRenOffers.BelveRenOffer.PurchaseOption>(
                    Arguments::class.java.classLoader
                )
                // The UUID travels as a Serializable, so it is read back and cast to UUID at the
                // matching position.
                val sessionId = parcel.readSerializable() as UUID
                val analyticsParams = parcel.readParcelable<BelveRenPaymentAnalyticsParams>(
                    Arguments::class.java.classLoader
                )
                // This matches the inline write of the configuration: no class name is read, only
                // the configuration's own fields.
                val configuration = BelveRenUIPaymentConfiguration.CREATOR.createFromParcel(parcel)
                val size = parcel.readInt()
                // The list is presized from the count, and a count of 0 gives an empty trace.
                val trace = ArrayList<Parcelable?>(size)
                for (index in 0 until size) {
                    trace.add(parcel.readParcelable(Arguments::class.java.classLoader))
                }
                // A null option or analyticsParams throws NullPointerException here. Null trace
                // entries would pass through the unchecked cast unnoticed.
                return Arguments(option!!, sessionId, analyticsParams!!, configuration, trace as List<Parcelable>)
            }

            /**
             * This is the standard Creator array factory, with every slot starting as null.
             */
            override fun newArray(size: Int): Array<Arguments?> = arrayOfNulls(size)
        }
    }
}
