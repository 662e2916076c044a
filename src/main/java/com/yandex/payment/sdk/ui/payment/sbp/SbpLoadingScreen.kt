/*
 * Puts one interface over two generated layouts of the SBP loading view: a full ConstraintLayout
 * one and a compact LinearLayout one. Callers can drive the progress bar, title, info card and
 * both buttons without knowing which layout was inflated. Each implementation reads every view
 * from its binding once, at construction, and getRoot returns that binding's root.
 */
package com.yandex.payment.sdk.ui.payment.sbp

import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.binding.ChooseBankConstraintBinding
import app.binding.ChooseBankLinearBinding

@Suppress("LongParameterList")
internal sealed interface SbpLoadingScreen : ViewBinding {
    val progressBar: ProgressBar
    val chooseBankButton: TextView
    val openPaymentButton: TextView
    val infoCard: TextView
    val loadingTitle: TextView

    class SbpLoadingScreenImpl(
        private val binding: ChooseBankConstraintBinding,
    ) : SbpLoadingScreen {
        override fun getRoot(): ConstraintLayout = binding.root

        override val progressBar: ProgressBar = binding.progressBar

        override val chooseBankButton: TextView = binding.chooseBankButton

        override val openPaymentButton: TextView = binding.openPaymentButton

        override val infoCard: TextView = binding.infoCard

        override val loadingTitle: TextView = binding.loadingTitle
    }

    class SbpLoadingCompactScreenImpl(
        private val binding: ChooseBankLinearBinding,
    ) : SbpLoadingScreen {
        override fun getRoot(): LinearLayout = binding.root

        override val progressBar: ProgressBar = binding.progressBar

        override val chooseBankButton: TextView = binding.chooseBankButton

        override val openPaymentButton: TextView = binding.openPaymentButton

        override val infoCard: TextView = binding.infoCard

        override val loadingTitle: TextView = binding.loadingTitle
    }
}
