/*
 * Hosts the loyalty screen: on creation it turns off enforced navigation bar contrast on the
 * window, then sets the Compose content to LoyaltyScreen inside AppTheme.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen

import android.os.Bundle
import androidx.activity.compose.setContent
import app.theme.AppTheme
import com.lanvivan.architecture.activity.BaseActivity
import com.lanvivan.core.ui.utils.setNavigationBarContrastEnforced

internal class LoyaltyActivity : BaseActivity() {

    private val lightStatusBar = false

    /**
     * Always returns false, because the backing field is a constant.
     */
    override fun isMiniPanelEnabled(): Boolean {
        return lightStatusBar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Disable enforced navigation bar contrast
        window.setNavigationBarContrastEnforced(false)

        setContent { AppTheme { LoyaltyScreen() } }
    }
}
