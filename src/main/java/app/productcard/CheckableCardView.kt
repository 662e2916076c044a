/*
 * Declares a selectable product card: the views that callers toggle, the content it renders, and
 * two factories. One factory turns an offer and its position into Content, and the other builds
 * the card view from that Content with a callback invoked on selection.
 */
package app.productcard

import acquisition.ui.AcquisitionView
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.badge.BadgeView2
import app.product.ExpandableProductView
import paybutton2.ButtonSectionOffer

interface CheckableCardView {
    data class Content(
        val productTextsContent: AcquisitionView.Content,
        val productExpandTextsContent: ExpandableProductView.ProductContent,
        val badgesContent: BadgeView2.BadgeContent,
        val needUseGuideline: Boolean,
    ) {
        interface CardContentFactory {
            fun create(buttonSectionOffer: ButtonSectionOffer, productIndex: Int, onExpandLabelClick: () -> Unit): Content
        }
    }

    interface CheckableCardViewFactory {
        fun create(context: Context, cardContent: Content, onCheckChanged: (view: CheckableCardLayout) -> Unit): CheckableCardView
    }

    val view: View
    /**
     * This view and checkableContainer are switched together by setCardActivated.
     */
    val indicatorImageView: ImageView
    val checkableContainer: ConstraintLayout
}
