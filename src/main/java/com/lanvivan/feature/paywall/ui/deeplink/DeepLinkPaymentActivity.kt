package com.lanvivan.feature.paywall.ui.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.lanvivan.architecture.activity.BaseActivity

/**
 * Full-screen host for a deep-link payment: it shows only a loader while the view model fetches
 * the offer and runs the purchase, then closes.
 */
class DeepLinkPaymentActivity : BaseActivity() {
    override fun isMiniPanelEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { DeepLinkPaymentScreen() }
        // Starts only with a new view model: a configuration change keeps the running flow, while
        // a restore after process death (no retained instance) starts it again.
        if (lastNonConfigurationInstance == null) {
            viewModel.startDeepLinkPayment()
        }
    }

    private val viewModel: DeepLinkPaymentViewModel by viewModels()

    companion object {
        private const val PAGE = "page"
        private const val TARGET = "target"

        // Keys must match the view model's TARGET and PAGE, since the extras reach it through
        // SavedStateHandle; null values are stored as null extras.
        fun createIntent(context: Context, target: String?, page: String?): Intent {
            val intent = Intent(context, DeepLinkPaymentActivity::class.java)
            intent.putExtra(TARGET, target)
            intent.putExtra(PAGE, page)
            return intent
        }
    }
}
