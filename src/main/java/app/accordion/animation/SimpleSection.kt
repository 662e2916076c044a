/*
 * Expandable section whose only extra animation is the top padding of the button section view. The
 * padding moves from its current value to topPaddingTarget alongside the base class's height and
 * cross-fade animators.
 */
package app.accordion.animation

import extensions.doOnIntUpdate
import accordion.Accordion
import android.animation.Animator
import android.animation.ValueAnimator
import paybutton2.ButtonSection

class SimpleSection(
    private val buttonSection: ButtonSection,
    accordion: Accordion
) : ExpandableSection(accordion) {
    private var topPaddingTarget = 0
    private val topPaddingAnimator = ValueAnimator()

    override val animators: Collection<Animator>
        get() = listOf(topPaddingAnimator)

    private fun animateTopPadding(startPadding: Int, endPadding: Int) {
        topPaddingAnimator.setIntValues(startPadding, endPadding)
        topPaddingAnimator.doOnIntUpdate(::setTopPadding)
    }

    private fun setTopPadding(padding: Int) {
        buttonSection.view.setPadding(
            buttonSection.view.paddingLeft,
            padding,
            buttonSection.view.paddingRight,
            buttonSection.view.paddingBottom
        )
    }

    override fun clearListeners() {
        // The update listener is added again on every updateViews call, so it is removed here when
        // the base end listener calls this.
        topPaddingAnimator.removeAllUpdateListeners()
    }

    override fun updateViews() {
        animateTopPadding(buttonSection.view.paddingTop, topPaddingTarget)
    }

}
