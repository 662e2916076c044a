/*
 * Custom Plus purchase button that shows a main text, an optional sub text, a logo and a progress
 * bar, and reports impressions and clicks to analytics. Texts and logo come from XML attributes at
 * construction or from the setters later. Nothing is reported until setupAnalytics stores
 * parameters. After that, each switch to visible schedules an impression check, and each click
 * through a set listener sends a click event to the client analytics and, when an offer is
 * present, also to the Plus SDK events object fetched in the view's lifecycle scope.
 */
package com.lanvivan.core.payment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.common.android.FeatureToggles
import com.lanvivan.common.android.inflate
import com.lanvivan.common.android.isGone
import com.lanvivan.common.android.setVisible
import com.lanvivan.common.android.toColor
import com.lanvivan.core.model.AnalyticsBookModel
import com.lanvivan.core.payment.databinding.ViewBuyPlusButtonBinding
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import com.yandex.plus.pay.ui.core.BelveRenUIProvider
import paymentanalytics.AnalyticsMapper
import paymentanalytics.PurchaseVisibilityChecker
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.jvm.JvmOverloads
import kotlinx.coroutines.launch
import lb0.f_2
import views.applyFeatureToggle

@AndroidEntryPoint
class BuyPlusButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ButtonBaseLayout(context, attrs) {

    @Inject
    lateinit var analytics: EvgenAnalytics

    @Inject
    lateinit var belveRenUIProvider: BelveRenUIProvider

    @Inject
    lateinit var getPlusOfferUsecase: GetPlusOfferUsecase

    /**
     * Stays null until setupAnalytics is called, and while null both trackImpression and
     * trackClick return without sending anything.
     */
    private var analyticsParams: AnalyticsParams? = null

    private val binding by inflate(ViewBuyPlusButtonBinding::inflate)

    init {
        // The attributes are read once here and the typed array is recycled right after. A missing
        // showLogo attribute defaults to false, which hides the logo.
        context.obtainStyledAttributes(attrs, R.styleable.BuyPlusButton, 0, 0).apply {
            setTexts(
                mainText = getString(R.styleable.BuyPlusButton_mainText),
                subText = getString(R.styleable.BuyPlusButton_subText)
            )
            setLogoVisible(getBoolean(R.styleable.BuyPlusButton_showLogo, false))
        }.recycle()
        // The spinner starts hidden and appears only after setProgressVisible(true).
        binding.progressBar.isGone()
        applyFeatureToggle()

        applyDarkTint()
    }

    private fun applyDarkTint() {
        // With the toggle off, the layout keeps the background from its XML.
        if (FeatureToggles.isTintEnabled()) {
            binding.bButtonLayout.backgroundTintList =
                context.getColorStateList(R.color.dark)
        }
    }

    fun applyLightTint() {
        if (FeatureToggles.isTintEnabled()) {
            binding.bButtonLayout.backgroundTintList =
                context.getColorStateList(R.color.white)
            binding.textViewMainPlus.toColor(R.color.dark)
        }
    }

    /**
     * Joins both texts with a space and trims the result, so main "Buy" with an empty sub text
     * gives "Buy" rather than "Buy ". This string is the label sent with both analytics events.
     */
    val wholeText: String
        get() = "${binding.textViewMainPlus.text} ${binding.textViewPricePlus.text}".trim()

    private var wasVisible = false

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        // Only a change from hidden to visible schedules an impression. Repeated true callbacks
        // send nothing more, and wasVisible is updated on every call.
        if (wasVisible != isVisible && isVisible) {
            // The 200 ms delay lets trackImpression check visibility again once layout has
            // settled, so a view that is hidden again in between sends no impression.
            postDelayed({ trackImpression() }, 200)
        }
        wasVisible = isVisible
    }

    /**
     * An empty or null text hides its TextView instead of leaving a blank gap.
     */
    fun setTexts(mainText: String?, subText: String? = null) {
        binding.textViewMainPlus.setVisible(!mainText.isNullOrEmpty())
        binding.textViewPricePlus.setVisible(!subText.isNullOrEmpty())
        binding.textViewMainPlus.text = mainText
        binding.textViewPricePlus.text = subText
    }

    fun setLogoVisible(show: Boolean) {
        binding.plusLogo.setVisible(show)
    }

    fun setProgressVisible(show: Boolean) {
        binding.progressBar.setVisible(show)
    }

    /**
     * Every listener is wrapped so the click is tracked before the caller's handler runs. Passing
     * null still installs a wrapper that neither tracks nor forwards anything.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        super.setOnClickListener { view ->
            if (listener != null) {
                trackClick()
            }
            listener?.onClick(view)
        }
    }

    /**
     * Without an offer, only the client payment events are sent, not the SDK events.
     */
    data class AnalyticsParams(
        val paymentPlace: PaymentPlace,
        val paymentIntegration: EvgenAnalytics.paymentIntegration,
        val analyticsBook: AnalyticsBookModel?,
        val offer: BelveRenCompositeOffers.Offer? = null
    )

    fun setupAnalytics(params: AnalyticsParams) {
        this.analyticsParams = params
    }

    fun trackImpression() {
        // PurchaseVisibilityChecker decides whether the button is actually on screen when the
        // delayed call runs.
        if (!PurchaseVisibilityChecker.isViewVisible(this)) {
            return
        }
        val params = analyticsParams ?: return
        // SDK selrelia events need an offer; the client payment event below is sent with or
        // without one.
        params.offer?.let { offer ->
            withSelreliaEventsAnalytics {
                a(
                    offer,
                    0,
                    params.paymentPlace.plusSdkPlace,
                    params.paymentPlace.plusSdkPage,
                    null,
                    AnalyticsMapper.getSelreliaContent(params.analyticsBook)
                )
            }
        }

        analytics.paymentButtonShown(
            params.paymentPlace.evgenClientPlace,
            params.paymentIntegration,
            AnalyticsMapper.getContentId(params.analyticsBook),
            AnalyticsMapper.getContentType(params.analyticsBook),
            wholeText
        )
    }

    private fun trackClick() {
        val params = analyticsParams ?: return
        params.offer?.let { offer ->
            withSelreliaEventsAnalytics {
                b(
                    offer,
                    0,
                    params.paymentPlace.plusSdkPlace,
                    params.paymentPlace.plusSdkPage,
                    null,
                    AnalyticsMapper.getSelreliaContent(params.analyticsBook)
                )
            }
        }

        analytics.paymentButtonClicked(
            params.paymentPlace.evgenClientPlace,
            params.paymentIntegration,
            AnalyticsMapper.getContentId(params.analyticsBook),
            AnalyticsMapper.getContentType(params.analyticsBook),
            wholeText
        )
    }

    // Obtains the Plus SDK's selrelia analytics in the view's lifecycle scope and runs the block on it.
    private fun withSelreliaEventsAnalytics(
        block: f_2.() -> Unit
    ) {
        // Without a lifecycle owner in the view tree, the block never runs. Because it runs in a
        // coroutine, the SDK event can arrive after the client event sent right after this call
        // returns.
        this.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            val uiComponent = belveRenUIProvider.a()
            val selreliaEventsAnalytics = uiComponent.e()
            block(selreliaEventsAnalytics)
        }
    }
}
