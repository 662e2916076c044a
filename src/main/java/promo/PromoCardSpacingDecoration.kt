package promo

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.yandex.plus.pay.ui.core.mobile.R
import app.support.getThemeDimension

/**
 * Adds spacing between promo cards, separating them on tablets and overlapping them on phones. The
 * first card never gets an offset in either mode.
 */
internal class PromoCardSpacingDecoration(
    private val isTablet: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)

        if (isTablet) {
            if (position != 0) {
                outRect.top = view.getThemeDimension(R.dimen.pay_sdk_promo_card_space_tablet)
            }
        } else {
            // On phones every card after the first is pulled up so the cards overlap.
            val offset = view.getThemeDimension(R.dimen.pay_sdk_promo_card_overlapping)
            // A negative top offset of the overlap dimension shifts this card up over the previous
            // one.
            outRect.top = if (position > 0) -offset else 0
        }
    }
}
