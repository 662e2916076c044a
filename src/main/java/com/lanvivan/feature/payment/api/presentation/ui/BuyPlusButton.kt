/*
 * Android view that draws a rounded purchase button in Compose. Its texts, loading flag, colors
 * and click action live in Compose state, so the public setters cause Content to recompose. A
 * listener passed to setOnClickListener is invoked from the composed button and, once
 * setupAnalytics has supplied parameters, reports a tapped event and an offer click. Becoming
 * visible schedules a delayed shown event and an offer show. Offer events use an offer reporter
 * taken from the injected UI provider inside the view tree's lifecycle scope.
 */
package com.lanvivan.feature.payment.api.presentation.ui

import accessibility.setButtonRole
import app.analytics11.ContentAnalyticsMapper
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import book.Book
import app.rounded.buttons.RoundedButton
import app.rounded.buttons.RoundedButtonColors
import app.rounded.buttons.plusButtonColors
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.ui.R
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import dagger.hilt.android.AndroidEntryPoint
import app.platform.DeviceInfo
import javax.inject.Inject
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.pay.ui.BelveRenUIProvider
import app.offers3.OfferReporter
import app.theme.Theme
import app.visibility2.ViewVisibility

/**
 * JvmOverloads lets XML inflation use the two-argument constructor, with attrs read in init.
 */
@AndroidEntryPoint
class BuyPlusButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BuyPlusButtonBase(context, attrs, defStyleAttr) {

    @Inject
    lateinit var analytics: EvgenAnalytics

    @Inject
    lateinit var belveRenUIProvider: BelveRenUIProvider

    /**
     * When offer is null, only the EvgenAnalytics events are sent and the offer reporter is
     * skipped.
     */
    data class AnalyticsParams(
        val paymentPlace: PaymentPlace,
        val paymentIntegration: EvgenAnalytics.paymentIntegration,
        val analyticsBook: Book?,
        val offer: BelveRenCompositeOffers.Offer? = null,
    )
    /**
     * Stays null until setupAnalytics runs, and every tracking path does nothing while it is null.
     */
    private var analyticsParams: AnalyticsParams? = null

    private enum class ColorsState {
        DEFAULT,
        ONYX,
        ONYX_IN_COMIC_READER,
    }

    /**
     * Last aggregated visibility, kept so that only a hidden-to-visible change schedules tracking.
     */
    private var visible = false

    private var mainText: String by mutableStateOf("")
    private var secondaryText: String? by mutableStateOf(null)
    private var loading: Boolean by mutableStateOf(false)

    private var colorsState: ColorsState by mutableStateOf(ColorsState.DEFAULT)
    /**
     * Holds the wrapped listener that Content hands to RoundedButton, so the click comes from the
     * composed button.
     */
    private var onClick: () -> Unit by mutableStateOf({})

    /**
     * Both texts come from the BuyPlusButton styleable attributes, and a missing main text becomes
     * an empty string. A failure while reading them is logged and not thrown, so recycle still
     * runs afterwards.
     */
    init {
        setButtonRole(this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val styleable = context.obtainStyledAttributes(
            attrs,
            R.styleable.BuyPlusButton,
            0,
            0,
        )
        try {
            val string = styleable.getString(R.styleable.BuyPlusButton_buyPlusFirstText)
            val subtext = styleable.getString(R.styleable.BuyPlusButton_buyPlusSecondText)
            setTexts(string ?: "", subtext)
        } catch (e: Exception) {
            Logger.log(Logger.Priority.ERROR, "BuyPlusButton", null, e)
        }
        styleable.recycle()
        applyOnyxTheme()
    }

    /**
     * Sent as buttonText. For example, main "Buy" with no subtext gives "Buy " and is trimmed to
     * "Buy".
     */
    private val wholeText: String get() = "$mainText ${secondaryText.orEmpty()}".trim()

    @Composable
    private fun onyxButtonColors(): RoundedButtonColors = RoundedButtonColors(
        backgroundColor = Color(ResourcesCompat.getColor(LocalContext.current.resources, R.color.dark, null)),
        textColor = Theme.colors.light,
    )

    @Composable
    private fun onyxInComicReaderButtonColors(): RoundedButtonColors = RoundedButtonColors(
        backgroundColor = Theme.colors.light,
        textColor = Color(ResourcesCompat.getColor(LocalContext.current.resources, R.color.dark, null)),
    )

    fun setTexts(mainText: String, subText: String? = null) {
        this.mainText = mainText
        this.secondaryText = subText
    }

    fun showLoading(show: Boolean) {
        loading = show
    }

    /**
     * Tracking runs only on a change to visible, delayed 200 ms. trackClick then checks visibility
     * again, so a view hidden within that window reports nothing.
     */
    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        if (visible != isVisible) {
            if (isVisible) {
                postDelayed({ trackClick() }, 200)
            }
        }
        visible = isVisible
    }

    /**
     * Runs when a non-null listener fires. It reports an offer click through logPaymentShow and
     * sends trackPlusButtonTapped with the current texts.
     */
    private fun trackShown() {
        analyticsParams?.let { params ->
            params.offer?.let { offer ->
                withSelreliaEventsAnalytics {
                    logPaymentShow(offer, params, it)
                }
            }
            analytics.trackPlusButtonTapped(
                clientPlace = params.paymentPlace.evgenClientPlace,
                paymentIntegration = params.paymentIntegration,
                lanvivanContentType = ContentAnalyticsMapper.toContentType(params.analyticsBook),
                lanvivanContentId = ContentAnalyticsMapper.uuidOf(params.analyticsBook),
                buttonText = wholeText,
            )
        }
    }

    /**
     * Runs from the visibility callback. It reports an offer show through logPaymentClick and
     * sends trackPlusButtonShowed.
     */
    fun trackClick() {
        if (with(ViewVisibility) { isVisible() }) {
            analyticsParams?.let { params ->
                params.offer?.let { offer ->
                    withSelreliaEventsAnalytics {
                        logPaymentClick(offer, params, it)
                    }
                }
                analytics.trackPlusButtonShowed(
                    clientPlace = params.paymentPlace.evgenClientPlace,
                    paymentIntegration = params.paymentIntegration,
                    lanvivanContentType = ContentAnalyticsMapper.toContentType(params.analyticsBook),
                    lanvivanContentId = ContentAnalyticsMapper.uuidOf(params.analyticsBook),
                    buttonText = wholeText,
                )
            }
        }
    }

    /**
     * Both reporter helpers pass position 0 and a null argument, and differ only in the reporter
     * method they call.
     */
    private fun logPaymentClick(
        offer: BelveRenCompositeOffers.Offer,
        params: AnalyticsParams,
        offerReporter: OfferReporter,
    ) {
        offerReporter.reportOfferShow(
            offer,
            0,
            params.paymentPlace.plusSdkPlace,
            params.paymentPlace.plusSdkPage,
            null,
            ContentAnalyticsMapper.contentParams(params.analyticsBook),
        )
    }

    private fun logPaymentShow(
        offer: BelveRenCompositeOffers.Offer,
        params: AnalyticsParams,
        offerReporter: OfferReporter,
    ) {
        offerReporter.reportOfferClick(
            offer,
            0,
            params.paymentPlace.plusSdkPlace,
            params.paymentPlace.plusSdkPage,
            null,
            ContentAnalyticsMapper.contentParams(params.analyticsBook),
        )
    }

    /**
     * A null listener sends no analytics and is not invoked. A non-null one is tracked before it
     * runs and receives a null view.
     */
    private fun runClickListener(listener: OnClickListener?) {
        if (listener != null) {
            trackShown()
        }
        listener?.onClick(null)
    }

    /**
     * Super is not called, so the listener is stored only in Compose state and reached through the
     * composed button.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        this.onClick = { runClickListener(listener) }
    }

    fun setupAnalytics(params: AnalyticsParams) {
        analyticsParams = params
    }

    // The provider is injected after construction, so wait for it a few times before giving up.
    private fun withSelreliaEventsAnalytics(f: (OfferReporter) -> Unit) {
        // Without a lifecycle owner, no offer event is reported. Otherwise up to five checks run
        // 100 ms apart, logging waits of 0 to 400 ms, which is about 500 ms before giving up.
        findViewTreeLifecycleOwner()?.also { lifecycleOwner ->
            lifecycleOwner.lifecycleScope.launch {
                var attempt = 0
                val iterations = 5
                while (attempt < iterations) {
                    // Checking isInitialized first avoids the exception that reading an
                    // uninitialized lateinit property would throw.
                    if (::belveRenUIProvider.isInitialized) {
                        val payUI = belveRenUIProvider.await()
                        f(payUI.belveRen.offerReporter)
                        return@launch
                    }
                    val priority = Logger.Priority.DEBUG
                    // Checking the priority first skips building the message when debug logging is
                    // filtered out.
                    if (priority >= Logger.minPriority) {
                        Logger.log(
                            priority,
                            "BuyPlusButton",
                            "uninitialized property access. " +
                                " Waited ${(100 * attempt).milliseconds}",
                            null,
                        )
                    }
                    delay(100)
                    attempt++
                }
                // Reached only after all five checks found the provider uninitialized. The offer
                // event is then dropped.
                AppAnalytics.reportSimpleEvent("error/plus/selrelia_not_initialized")
            }
        }
    }

    @Composable
    override fun Content() {
        // Reading colorsState here makes a theme switch recompose with the matching palette.
        val colors = when (colorsState) {
            ColorsState.DEFAULT -> plusButtonColors()
            ColorsState.ONYX -> onyxButtonColors()
            ColorsState.ONYX_IN_COMIC_READER -> onyxInComicReaderButtonColors()
        }
        RoundedButton(
            text = mainText,
            onClick = onClick,
            secondaryText = secondaryText,
            colors = colors,
            isLoading = loading,
        )
    }

    /**
     * Called from init. On other devices the colors stay DEFAULT.
     */
    private fun applyOnyxTheme() {
        if (DeviceInfo.isOnyxDevice()) {
            colorsState = ColorsState.ONYX
        }
    }

    /**
     * Replaces the Onyx palette with the comic-reader one on Onyx devices. Elsewhere it does
     * nothing and leaves the current state as it is.
     */
    fun applyOnyxInComicReaderTheme() {
        if (DeviceInfo.isOnyxDevice()) {
            colorsState = ColorsState.ONYX_IN_COMIC_READER
        }
    }

    companion object
}
