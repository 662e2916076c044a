/*
 * Provides the on-sale card as a FrameLayout whose children come from the card layout.
 */
package app.onsale

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.support.inflate
import com.yandex.plus.pay.ui.core.selrelia.mobile.R

public class OnsaleCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    init {
        // Done in init, so every constructor overload gets the content.
        inflate(R.layout.pay_sdk_view_onsale_card)
    }
}
