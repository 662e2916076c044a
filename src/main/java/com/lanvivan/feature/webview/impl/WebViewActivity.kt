/*
 * Hosts the Compose web view screen and passes lifecycle, theme and back events to
 * WebViewViewModel. The night-mode flag goes to the view model on creation and on every
 * configuration change. A FinishActivityMessage from its errorFlow closes the activity.
 */
package com.lanvivan.feature.webview.impl

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.theme.AppTheme
import com.lanvivan.architecture.activity.BaseActivity
import com.lanvivan.common.android.isNightMode
import com.lanvivan.core.ui.utils.setNavigationBarContrastEnforced

internal class WebViewActivity : BaseActivity() {

    companion object;

    private val viewModel by viewModels<WebViewViewModel>()
    private var backNavigationEnabled = false

    override fun isMiniPanelEnabled(): Boolean =
        backNavigationEnabled

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Set before updateToolbar, so that call sees the new mode.
        viewModel.isDarkTheme = isNightMode()
        viewModel.updateToolbar()
        val handler = Handler(Looper.getMainLooper())
        // Posted to the main looper rather than run inline, so the navigator is replaced only
        // after this callback returns.
        handler.post { navigatorHolder.setNavigator(createNavigator()) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                WebViewScreen()
            }
        }
        window.setNavigationBarContrastEnforced(false)
        viewModel.isDarkTheme = isNightMode()
        viewModel.startLoad()

        // An enabled callback takes over back presses, so the activity is no longer finished by
        // default; each press goes to onLoadStarted instead.
        onBackPressedDispatcher.addCallback { viewModel.onLoadStarted() }

        viewModel.errorFlow.collectFlow {
            when (it) {
                is WebViewMessage.FinishActivityMessage -> {
                    finish()
                }
            }
        }
    }

    override fun onPause() {
        viewModel.onShare()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onRefresh()
    }
}
