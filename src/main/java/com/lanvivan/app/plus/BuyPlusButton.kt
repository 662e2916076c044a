/*
 * A card-styled Plus purchase button that shows a main text, an optional price text, a Plus logo
 * and a progress spinner. It reports impressions and clicks to the app analytics and to the Plus
 * tracker. Texts and logo come from XML attributes at construction and can be changed later.
 * Reports need setupAnalytics first, and are silently skipped until then. When the aggregated
 * visibility turns true, an impression check runs 200 ms later; clicks are reported just before
 * the caller's listener.
 */
package com.lanvivan.app.plus

import accessibility.AccessibilityUtils
import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import com.lanvivan.R
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.common.android.FeatureFlags
import com.lanvivan.common.android.hide
import com.lanvivan.common.android.setTextColorRes
import com.lanvivan.common.android.setVisible
import com.lanvivan.common.android.viewBinding
import com.lanvivan.core.model.Book
import com.lanvivan.injection.Injection
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import databinding.ViewBuyPlusButtonBinding
import lanmetro.PlusBookMapper
import lanmetro.PlusVisibility

class BuyPlusButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CardView(context, attrs) {

    /**
     * Context sent with every report; analyticsBook may be null, and a non-null offer adds the
     * offer shown and clicked reports on plusTracker.
     */
    data class AnalyticsParams(
        val clientPlace: EvgenAnalytics.clientPlace,
        val paymentIntegration: EvgenAnalytics.paymentIntegration,
        val analyticsBook: Book?,
        val offer: BelveRenCompositeOffers.Offer? = null,
    )

    private val binding: ViewBuyPlusButtonBinding by viewBinding(ViewBuyPlusButtonBinding::inflate)

    private val analytics = Injection.injector.provideComponent(context).analytics()
    private val plusTracker = Injection.injector.provideComponent(context).plusTracker()

    private var analyticsParams: AnalyticsParams? = null

    /**
     * Last aggregated visibility, so only a hidden-to-visible change schedules an impression.
     */
    private var wasVisible = false

    /**
     * Joined with a space and trimmed, so "Try Plus" with an empty price gives "Try Plus" with no
     * trailing space.
     */
    val wholeText: String
        get() = "${binding.textViewMainPlus.text} ${binding.textViewPricePlus.text}".trim()

    init {
        // The indexes are positions in R.styleable.BuyPlusButton, and recycle comes after all
        // reads.
        context.obtainStyledAttributes(attrs, R.styleable.BuyPlusButton, 0, 0).apply {
            setTexts(getString(0), getString(2))
            setPlusLogoVisible(getBoolean(1, false))
            recycle()
        }
        with(binding) {
            hide(progressBar)
            AccessibilityUtils.markAsButton(this@BuyPlusButton)
        }
        applyTint()
    }

    private fun applyTint() {
        if (FeatureFlags.isNewDesignEnabled()) {
            binding.container.backgroundTintList = context.getColorStateList(R.color.dark)
        }
    }

    fun applyLightTheme() {
        // Does nothing unless the new-design flag is on; when on, it replaces the dark tint set in
        // init.
        if (FeatureFlags.isNewDesignEnabled()) {
            binding.container.backgroundTintList = context.getColorStateList(R.color.white)
            binding.textViewMainPlus.setTextColorRes(R.color.dark)
        }
    }

    fun setTexts(mainText: String?, subText: String? = null) {
        // Each text view is hidden when its text is null or empty, so setTexts("Buy") shows only
        // the main text.
        binding.textViewMainPlus.setVisible(mainText.isNullOrEmpty().not())
        binding.textViewPricePlus.setVisible(subText.isNullOrEmpty().not())
        binding.textViewMainPlus.text = mainText
        binding.textViewPricePlus.text = subText
    }

    fun setPlusLogoVisible(show: Boolean) {
        binding.plusLogo.setVisible(show)
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        // Only a false-to-true change schedules a report; repeated true calls add nothing.
        if (wasVisible != isVisible && isVisible) {
            // trackImpression rechecks on-screen state when it runs, so a button hidden within the
            // 200 ms reports nothing.
            postDelayed({ trackImpressionDelayed(this) }, 200)
        }
        wasVisible = isVisible
    }

    fun setProgressVisible(show: Boolean) {
        binding.progressBar.setVisible(show)
    }

    fun trackImpression() {
        // Impressions are only reported while the button is actually on screen
        if (!PlusVisibility.isShownOnScreen(this)) {
            return
        }
        // Without setupAnalytics nothing is reported.
        analyticsParams?.let { params ->
            params.offer?.let { plusTracker.reportOfferShown(it, 0, null, params.clientPlace.eventValue, null) }
            analytics.reportPlusButtonShown(
                params.clientPlace,
                params.paymentIntegration,
                PlusBookMapper.getBookId(params.analyticsBook),
                PlusBookMapper.getBookType(params.analyticsBook),
                wholeText,
            )
        }
    }

    private fun trackClick() {
        analyticsParams?.let { params ->
            params.offer?.let { plusTracker.reportOfferClicked(it, null, params.clientPlace.eventValue, null) }
            analytics.reportPlusButtonClicked(
                params.clientPlace,
                params.paymentIntegration,
                PlusBookMapper.getBookId(params.analyticsBook),
                PlusBookMapper.getBookType(params.analyticsBook),
                wholeText,
            )
        }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // The wrapper is installed even for a null listener, which keeps the view clickable but
        // tracks nothing; with a listener, the click is tracked before it runs.
        super.setOnClickListener { view ->
            if (l != null) {
                trackClick()
                l.onClick(view)
            }
        }
    }

    fun setupAnalytics(params: AnalyticsParams) {
        // Replaces any earlier params; later impressions and clicks use these.
        analyticsParams = params
    }
}

private fun trackImpressionDelayed(button: BuyPlusButton) {
    button.trackImpression()
}
