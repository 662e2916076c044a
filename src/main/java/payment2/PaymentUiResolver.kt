/*
 * Gives the payment UI one of two integer values depending on whether the context is in landscape.
 */
package payment2

import android.content.Context
import com.yandex.payment.sdk.ui.p_2
import com.yandex.payment.sdk.ui.r_2
import util.isLandscape

internal class PaymentUiResolver(
    private val portraitValue: Int,
    private val landscapeValue: Int
) : p_2 {

    override fun resolve(context: Context): r_2 {
        return object : r_2 {

            /**
             * The orientation is read once, when resolve creates the object. After a rotation the
             * old value stays until resolve is called again.
             */
            private val styleResId: Int = if (context.isLandscape()) {
                landscapeValue
            } else {
                portraitValue
            }

            override fun a(): Int {
                return styleResId
            }
        }
    }
}
