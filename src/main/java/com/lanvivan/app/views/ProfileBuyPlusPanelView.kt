/*
 * Rounded, flat card on the profile screen that offers a Plus purchase through its buy button.
 * Setup in init gives the button analytics for the profile payment place and removes the container
 * background when DeviceInfo.isOnyxDevice() is true. bind only toggles visibility from the panel
 * state, clicks go straight to the buy button, and animateIfShown calls trackClick only while the
 * panel is on screen.
 */
package com.lanvivan.app.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import app.childaccount.PlusPanelState
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.core.ui.utils.DimensionUtils
import com.lanvivan.core.ui.utils.isVisibleOnScreen
import com.lanvivan.core.ui.utils.viewBinding
import com.lanvivan.feature.payment.api.presentation.ui.BuyPlusButton
import databinding.ViewProfileBuyPlusPanelBinding
import kotlin.jvm.JvmOverloads
import app.platform.DeviceInfo

internal class ProfileBuyPlusPanelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : CardView(context, attrs) {

    private val binding by viewBinding(ViewProfileBuyPlusPanelBinding::inflate)

    init {
        // Zero elevation keeps the card flat, and the corner radius is 16dp converted to pixels.
        cardElevation = 0f
        radius = DimensionUtils.dpToPx(16).toFloat()

        binding.buyButton.setupAnalytics(
            BuyPlusButton.AnalyticsParams(
                paymentPlace = PaymentPlace.ProfileScreen,
                paymentIntegration = EvgenAnalytics.paymentIntegration.Unknown,
                analyticsBook = null,
            )
        )

        if (DeviceInfo.isOnyxDevice()) {
            binding.container.background = null
        }
    }

    fun animateIfShown() {
        // Skipped when the panel is gone or scrolled out of view, so trackClick runs only for a
        // visible button.
        if (isVisibleOnScreen()) {
            binding.buyButton.trackClick()
        }
    }

    /**
     * The panel is shown for any state but [PlusPanelState.Gone].
     */
    fun bind(state: PlusPanelState) {
        isVisible = state != PlusPanelState.Gone
    }

    /**
     * Passing null removes the button's click handler.
     */
    fun setOnBuyPlusClickListener(listener: View.OnClickListener?) {
        binding.buyButton.setOnClickListener(listener)
    }

}
