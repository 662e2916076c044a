/*
 * Base presenter for the pay button section that holds the bound offer, an optional animator and
 * the expandable content, and provides the steps subclasses run when binding. bindOffer shows or
 * hides the legals and sets the bottom padding, animating height and padding when layoutAnimator
 * is set and applying them at once otherwise. The button and legals styles are built lazily from
 * the section view's context, on first use, by brand type. purchase reports the start and then
 * hands the offer to the caller's callback, dispose only collapses the content, and reset drops
 * all state and clears the content container.
 */
package plus.acquisition.button

import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat
import app.accordion.animation.ExpandableSection
import app.accordion.animation.SectionAnimator
import app.subscription.PaymentDependencies
import app.support.createRippleWithCorners
import app.support.roundDrawable
import com.yandex.plus.acquisition.sdk.pay.common.api.PlusAcquisitionPaymentAnalytics
import com.yandex.plus.acquisition.sdk.pay.common.api.PlusAcquisitionSmartOffer
import com.yandex.plus.acquisition.sdk.ui.R as uiR
import com.yandex.plus.core.gradient.api.LinearGradientDrawable
import com.yandex.plus.core.strings.PlusSdkBrandType
import analytics.OfferAnalytics
import extensions.getDimensionSize100
import extensions.getDimensionSize200
import extensions.getControlHighlightColor
import extensions.getPlusBrandButtonCornerRadius
import extensions.getMeasuredHeightWithMargins
import extensions.getHeightWithMargins
import extensions.wrapContentHeight
import paybutton2.ButtonSection
import paybutton2.ButtonSectionOffer

internal abstract class PayButtonPresenter(
    protected val buttonSection: ButtonSection,
    private val buttonSectionAnalytics: OfferAnalytics,
    private val plusAcqPay: PaymentDependencies,
    private val brandType: PlusSdkBrandType,
) {
    /**
     * Button background plus text appearance resources for the button labels and the legals text,
     * chosen per brand type.
     */
    private data class Style(
        val buttonDrawable: Drawable,
        @param:StyleRes val buttonTextAppearance: Int,
        @param:StyleRes val legalsTextAppearance: Int,
    )

    /**
     * The delegate below reads from this Lazy, so createStyle runs once per presenter, on the
     * first applyButtonStyle or applyLegalsStyle call.
     */
    private val styleLazy: Lazy<Style> = lazy { createStyle() }
    private val style: Style by styleLazy

    /**
     * Null means no offer is bound; purchase then does nothing.
     */
    protected var sectionOffer: ButtonSectionOffer? = null

    /**
     * When non-null, bindOffer animates the height and padding change instead of applying it
     * directly.
     */
    protected var layoutAnimator: SectionAnimator? = null
    protected var offerContent: ExpandableSection? = null

    open fun purchase(
        analyticsParams: PlusAcquisitionPaymentAnalytics.Params,
        purchaseSubscription: (PlusAcquisitionSmartOffer) -> Unit,
    ) {
        // No bound offer means no analytics and no callback.
        val sectionOffer = sectionOffer ?: return
        val smartOffer = sectionOffer.smartOffer
        // Start is reported before the callback, so it is logged even if the purchase callback
        // fails.
        trackPurchaseStart(smartOffer, analyticsParams)
        purchaseSubscription(smartOffer)
    }

    /**
     * Only collapses the content; the bound offer and views stay, and it does nothing when no
     * content is set.
     */
    fun dispose() {
        offerContent?.collapse()
    }

    open fun reset() {
        layoutAnimator = null
        offerContent = null
        sectionOffer = null
        // Heights return to wrap content so that a later bind measures from scratch rather than
        // keeping an animated fixed height.
        buttonSection.view.wrapContentHeight()
        buttonSection.contentContainer.wrapContentHeight()
        buttonSection.contentContainer.removeAllViews()
    }

    protected fun bindOffer(buttonSectionOffer: ButtonSectionOffer) {
        val offer = buttonSectionOffer.smartOffer

        val showLegals = offer.hasLegals
        buttonSection.legalsTextView.apply {
            // The text is set only when legals are shown; when hidden, the old text stays in the
            // view but is not displayed.
            if (showLegals) {
                movementMethod = LinkMovementMethod.getInstance()
                setText(buttonSectionOffer.legals, TextView.BufferType.SPANNABLE)
            }
        }

        val context = buttonSection.view.context
        // With legals the bottom padding is the smaller size100, because the legals text sits
        // below the button; without them it is size200.
        val targetBottomPadding = if (showLegals) context.getDimensionSize100() else context.getDimensionSize200()

        layoutAnimator?.let { animator ->
            val currentHeight = buttonSection.view.height
            val currentPaddingBottom = buttonSection.view.paddingBottom

            // Height after swapping the bottom padding and showing or hiding the legals text
            var targetHeight = currentHeight - currentPaddingBottom + targetBottomPadding
            // Example: height 300, padding 40, target 20, legals measured at 50 and currently 0
            // tall gives 300 - 40 + 20 + 50 - 0 = 330.
            if (showLegals) targetHeight += buttonSection.legalsTextView.getMeasuredHeightWithMargins()
            // Subtracting the legals' current height makes shown-to-shown cancel out; hiding
            // legals 50 tall with padding 20 to 40 gives 300 - 20 + 40 - 50 = 270.
            targetHeight -= buttonSection.legalsTextView.getHeightWithMargins()

            animator.animateSection(
                view = buttonSection.view,
                currentHeight = currentHeight,
                targetHeight = targetHeight,
                currentPaddingBottom = currentPaddingBottom,
                targetPaddingBottom = targetBottomPadding,
            ) {
                // Visibility is handed to animateSection as its block rather than set directly
                // here.
                buttonSection.legalsTextView.applyVisibility(showLegals)
            }
        } ?: apply {
            buttonSection.legalsTextView.apply {
                visibility = if (!showLegals) View.GONE else View.VISIBLE
            }

            buttonSection.view.apply {
                setPadding(paddingLeft, paddingTop, paddingRight, targetBottomPadding)
            }
        }


        // Set in both branches, after the legals and padding have been handled.
        buttonSection.purchaseButton.purchaseTextView.text = offer.buttonInfo.buttonText
    }

    protected fun applyButtonStyle() {
        // Reading style here triggers createStyle if it has not run yet, which needs the section
        // view's context.
        buttonSection.purchaseButton.view.background = style.buttonDrawable
        TextViewCompat.setTextAppearance(buttonSection.purchaseButton.purchaseTextView, style.buttonTextAppearance)
        TextViewCompat.setTextAppearance(buttonSection.purchaseButton.readMoreTextView, style.buttonTextAppearance)
    }

    protected fun applyLegalsStyle() {
        TextViewCompat.setTextAppearance(buttonSection.legalsTextView, style.legalsTextAppearance)
    }

    /**
     * Only the top padding changes; the other three keep their current values.
     */
    protected fun setTopPadding(topPadding: Int) {
        buttonSection.view.apply {
            setPadding(paddingLeft, topPadding, paddingRight, paddingBottom)
        }
    }

    /**
     * Reports purchase end to the section analytics and offer clicked to the payment analytics,
     * with the same offer fields used for the start event.
     */
    protected fun trackPurchaseEnd(
        smartOffer: PlusAcquisitionSmartOffer,
        analyticsParams: PlusAcquisitionPaymentAnalytics.Params,
    ) {
        buttonSectionAnalytics.reportPurchaseEnd(
            uuid = smartOffer.identity.uuid,
            salesChannel = smartOffer.salesChannel,
            place = smartOffer.place,
            orderNumber = smartOffer.orderNumber,
            buttonType = smartOffer.buttonInfo.buttonType,
            originalPrice = smartOffer.buttonInfo.originalPrice,
            offerPrice = smartOffer.buttonInfo.offerPrice,
        )

        plusAcqPay.analytics.reportOfferClicked(smartOffer, analyticsParams)
    }

    /**
     * Called only from purchase, paired with an offer shown report.
     */
    private fun trackPurchaseStart(
        smartOffer: PlusAcquisitionSmartOffer,
        analyticsParams: PlusAcquisitionPaymentAnalytics.Params,
    ) {
        buttonSectionAnalytics.reportPurchaseStart(
            uuid = smartOffer.identity.uuid,
            salesChannel = smartOffer.salesChannel,
            place = smartOffer.place,
            orderNumber = smartOffer.orderNumber,
            buttonType = smartOffer.buttonInfo.buttonType,
            originalPrice = smartOffer.buttonInfo.originalPrice,
            offerPrice = smartOffer.buttonInfo.offerPrice,
        )

        plusAcqPay.analytics.reportOfferShown(smartOffer, analyticsParams)
    }

    /**
     * Hides the progress bar and shows the section, its content and the button together.
     */
    protected fun showContent() {
        buttonSection.view.visibility = View.VISIBLE
        buttonSection.contentContainer.visibility = View.VISIBLE
        buttonSection.purchaseButton.view.visibility = View.VISIBLE
        buttonSection.progressBar.visibility = View.GONE
    }

    private fun createStyle(): Style {
        val context = buttonSection.view.context
        val cornerRadius = context.getPlusBrandButtonCornerRadius()
        // The when has no else branch, so a new brand type needs its own branch here.
        val style = when (brandType) {
            PlusSdkBrandType.YANDEX -> Style(
                buttonDrawable = createYandexGradient(),
                buttonTextAppearance = uiR.style.AcquisitionSdk_TextAppearance_Button_M,
                legalsTextAppearance = uiR.style.AcquisitionSdk_TextAppearance_Label_S,
            )

            PlusSdkBrandType.YANGO -> Style(
                buttonDrawable = createYangoGradient(),
                buttonTextAppearance = uiR.style.AcquisitionSdk_Yango_TextAppearance_Button_Title5,
                legalsTextAppearance = uiR.style.AcquisitionSdk_Yango_TextAppearance_Legals_Caption,
            )
        }

        // The gradient is replaced by a ripple in the control highlight color over the same
        // gradient rounded to the brand corner radius, with all four corners equal.
        return style.copy(
            buttonDrawable = buttonSection.view.context.run {
                createRippleWithCorners(
                    roundDrawable = style.buttonDrawable.roundDrawable(cornerRadius = cornerRadius),
                    color = getControlHighlightColor(),
                    tl = cornerRadius,
                    tr = cornerRadius,
                    br = cornerRadius,
                    bl = cornerRadius
                )
            }
        )
    }

    /**
     * Colors and stops pair by index, from the first color at 0 to the last at 1, along a 90
     * degree direction.
     */
    private fun createYandexGradient(): Drawable {
        val directionAngleDegrees = 90.0f
        val colors = listOf(
            0xFFFF5C4D.toInt(),
            0xFFEB469F.toInt(),
            0xFF8341EF.toInt(),
            0xFF3F68F9.toInt()
        )
        val colorStops = listOf(0f, 0.27f, 0.75f, 1f)
        return LinearGradientDrawable(
            directionAngleDegrees = directionAngleDegrees,
            colors = colors,
            colorStops = colorStops
        )
    }

    private fun createYangoGradient(): Drawable {
        val directionAngleDegrees = 90.0f
        val colors = listOf(
            0xFF9C38FF.toInt(),
            0xFF9C38FF.toInt(),
            0xFFA832F7.toInt(),
            0xFFB72AEC.toInt(),
            0xFFC537D6.toInt(),
            0xFFD445BF.toInt(),
            0xFFE656A2.toInt(),
            0xFFEF7487.toInt(),
            0xFFFFA858.toInt()
        )
        // The first two colors are equal, so the span from 0 to 0.38 is one flat color before the
        // blend starts.
        val colorStops = listOf(0.0f, 0.38f, 0.54f, 0.66f, 0.74f, 0.81f, 0.87f, 0.93f, 1.0f)
        return LinearGradientDrawable(
            directionAngleDegrees = directionAngleDegrees,
            colors = colors,
            colorStops = colorStops
        )
    }

    private companion object {

        /**
         * Used only as the animator's completion block, so legals visibility changes with the
         * animation.
         */
        private fun TextView.applyVisibility(visible: Boolean) {
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
