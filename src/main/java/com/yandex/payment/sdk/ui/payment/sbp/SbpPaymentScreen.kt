/*
 * Puts one interface over the full and compact SBP payment layouts. Each exposes its choose-bank,
 * empty-loading, error and loading sub-screens, already wrapped in the matching full or compact
 * implementation. Every wrapper is built once, when the screen object is created, so repeated
 * reads return the same instance. Each layout has either a header or a close button, never both,
 * so those two properties are nullable.
 */
package com.yandex.payment.sdk.ui.payment.sbp

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import app.binding.SbpBinding
import app.binding.SbpFullBinding
import com.yandex.payment.sdk.ui.view.HeaderView

@Suppress("LongParameterList")
internal sealed interface SbpPaymentScreen : ViewBinding {
    /**
     * Null in the compact variant, so callers must null-check before touching the header.
     */
    val headerView: HeaderView?
    val chooseBankContainer: SbpChooseBankScreen
    val emptyLoadingContainer: SbpEmptyLoadingScreen
    val errorContainer: SbpErrorScreen
    val loadingContainer: SbpLoadingScreen
    /**
     * Null in the full variant, since only the compact layout has a close button.
     */
    val closeButton: ImageView?

    class SbpPaymentScreenImpl(
        private val binding: SbpFullBinding,
    ) : SbpPaymentScreen {

        override fun getRoot(): LinearLayout = binding.root

        override val headerView: HeaderView = binding.headerView

        override val chooseBankContainer = SbpChooseBankScreen.SbpChooseBankScreenImpl(binding.chooseBankContainer)

        override val emptyLoadingContainer = SbpEmptyLoadingScreen.SbpEmptyLoadingScreenImpl(binding.emptyLoadingContainer)

        override val errorContainer = SbpErrorScreen.SbpErrorScreenImpl(binding.errorContainer)

        override val loadingContainer = SbpLoadingScreen.SbpLoadingScreenImpl(binding.loadingContainer)

        // Typed Nothing?, so the compiler lets this property hold only null.
        override val closeButton: Nothing? = null
    }

    class SbpPaymentCompactScreenImpl(
        private val binding: SbpBinding,
    ) : SbpPaymentScreen {
        override fun getRoot(): LinearLayout = binding.root

        override val headerView: Nothing? = null

        override val errorContainer = SbpErrorScreen.SbpErrorCompactScreenImpl(binding.errorContainer)

        override val loadingContainer = SbpLoadingScreen.SbpLoadingCompactScreenImpl(binding.loadingContainer)

        override val chooseBankContainer = SbpChooseBankScreen.SbpChooseBankCompactScreenImpl(binding.chooseBankContainer)

        override val emptyLoadingContainer = SbpEmptyLoadingScreen.SbpEmptyLoadingCompactScreenImpl(binding.emptyLoadingContainer)

        override val closeButton: ImageView = binding.closeButton
    }
}
