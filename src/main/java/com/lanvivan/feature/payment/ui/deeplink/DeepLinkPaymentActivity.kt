/*
 * Opens a payment deep link. The companion builds an Intent that carries target and page extras.
 * onCreate sets a Compose loading screen, then asks the view model to handle the link.
 */
package com.lanvivan.feature.payment.ui.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.lanvivan.architecture.activity.BaseActivity

class DeepLinkPaymentActivity : BaseActivity() {

    /**
     * Returns false, so this activity opts out of the mini panel.
     */
    override fun isMiniPanelEnabled(): Boolean = false

    companion object {

        /**
         * Either extra may be null, and putExtra then stores null under that key.
         */
        fun createIntent(
            context: Context,
            target: String?,
            page: String?,
        ) = Intent(context, DeepLinkPaymentActivity::class.java).apply {
            putExtra("target", target)
            putExtra("page", page)
        }
    }

    private val viewModel by viewModels<DeepLinkPaymentViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            DeepLinkPaymentScreens.Loading()
        }
        // Starts only with a new view model: a configuration change keeps the running flow.
        if (lastNonConfigurationInstance == null) {
            viewModel.handleDeepLink()
        }
    }
}
