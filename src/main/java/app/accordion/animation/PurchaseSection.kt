/*
 * Extends the expandable section with animations on the button section view. The view's height and
 * bottom padding move to their targets, the purchase text fades in and the read-more text fades
 * out. When animateLegals is set, the legals text also fades in. All of these play in the base
 * class's set and are prepared in updateViews.
 */
package app.accordion.animation

import extensions.createAlphaAnimator
import extensions.doOnIntUpdate
import extensions.setLayoutParamsHeight
import accordion.Accordion
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import paybutton2.ButtonSection

class PurchaseSection(private val buttonSection: ButtonSection,
                      accordion: Accordion,
                      animateLegals: Boolean
) : ExpandableSection(accordion) {
    private var paddingTarget = 0
    private var heightTarget = 0
    private val paddingAnimator = ValueAnimator()
    /**
     * This is separate from the base class's private height animator: this one resizes the button
     * section view, while the base one resizes the accordion container.
     */
    private val heightAnimator = ValueAnimator()
    private val purchaseAnimator = createAlphaAnimator(buttonSection.purchaseButton.purchaseTextView)
    private val readMoreAnimator = createAlphaAnimator(buttonSection.purchaseButton.readMoreTextView)
    /**
     * Null when animateLegals is false, so listOfNotNull leaves it out of the set and the safe
     * calls below skip it.
     */
    private val legalsAnimator: ObjectAnimator? =
        createAlphaAnimator(buttonSection.legalsTextView).takeIf { animateLegals }

    override val animators: Collection<Animator>
        get() = listOfNotNull(heightAnimator, paddingAnimator, purchaseAnimator, readMoreAnimator, legalsAnimator)

    private fun animateHeight(startHeight: Int, endHeight: Int) {
        heightAnimator.setIntValues(startHeight, endHeight)
        heightAnimator.doOnIntUpdate(::setPurchaseHeight)
    }

    private fun setPurchaseHeight(height: Int) {
        buttonSection.view.setLayoutParamsHeight(height)
    }

    private fun animatePaddingBottom(startPadding: Int, endPadding: Int) {
        paddingAnimator.setIntValues(startPadding, endPadding)
        paddingAnimator.doOnIntUpdate ( ::setPaddingBottom )
    }

    private fun setPaddingBottom(padding: Int) {
        buttonSection.view.setPadding(
            buttonSection.view.paddingLeft,
            buttonSection.view.paddingTop,
            buttonSection.view.paddingRight,
            padding
        )
    }

    override fun clearListeners() {
        paddingAnimator.removeAllUpdateListeners()
        heightAnimator.removeAllUpdateListeners()
        purchaseAnimator.removeAllListeners()
        readMoreAnimator.removeAllListeners()
        legalsAnimator?.removeAllListeners()
    }

    /**
     * Called by the base setup before the set starts, and each start value is read from the view's
     * current padding and height.
     */
    override fun updateViews() {
        animatePaddingBottom(buttonSection.view.paddingBottom, paddingTarget)
        animateHeight(buttonSection.view.height, heightTarget)
        animateIn(purchaseAnimator)
        animateOut(readMoreAnimator)
        legalsAnimator?.let(::animateIn)
    }
}
