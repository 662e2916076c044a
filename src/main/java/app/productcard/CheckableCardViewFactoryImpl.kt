/*
 * Builds a CheckableCardLayout from card Content. It binds the text and badge views, offsets the
 * guideline when requested, and installs a touch listener that reports selection on press.
 */
package app.productcard

import acquisition.ui.AcquisitionTextBinder
import android.content.Context
import android.view.MotionEvent
import app.badge.BadgeBinder
import cardutils.getDimensionSize100

internal class CheckableCardViewFactoryImpl : CheckableCardView.CheckableCardViewFactory {

    override fun create(
        context: Context,
        cardContent: CheckableCardView.Content,
        onCheckChanged: (view: CheckableCardLayout) -> Unit
    ): CheckableCardView {
        val checkableCardLayout = CheckableCardLayout(context)
        // Press selects the card, release reports a click
        checkableCardLayout.setOnTouchListener { view, event ->
            when (event.action) {
                // Only DOWN and UP are handled, so a press that is later cancelled has still
                // selected the card.
                MotionEvent.ACTION_DOWN -> {
                    onCheckChanged(checkableCardLayout)
                }
                MotionEvent.ACTION_UP -> {
                    view.performClick()
                }
            }
            // Returning true consumes every touch event, so the layout's own click handling runs
            // only through the performClick call above.
            true
        }
        AcquisitionTextBinder.bindContent(checkableCardLayout.productTexts, cardContent.productTextsContent)
        BadgeBinder.bind(checkableCardLayout.badges, cardContent.badgesContent)
        // With needUseGuideline the guideline begins at the getDimensionSize100 offset; otherwise
        // it begins at 0, the layout's start edge.
        val guideLineBegin = if(cardContent.needUseGuideline) checkableCardLayout.guideline.context.getDimensionSize100() else 0
        checkableCardLayout.guideline.setGuidelineBegin(guideLineBegin)
        return checkableCardLayout
    }
}
