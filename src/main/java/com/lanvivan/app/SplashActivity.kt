/*
 * Splash screen that hides the system bars, asks the presenter for a splash state and passes each
 * observed value back to it. When there is no state, or once the presenter calls onSplashComplete,
 * it opens LaunchActivity without animation and finishes.
 */
package com.lanvivan.app

import android.os.Bundle
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.lanvivan.common.logger.Logger
import com.lanvivan.injection.ComponentHolder
import dagger.hilt.android.AndroidEntryPoint
import splash.SplashPresenter

@AndroidEntryPoint
class SplashActivity : SplashActivityHiltBase(), SplashPresenter.View {

    companion object;

    private val presenter by lazy { createPresenter(this) }

    private fun openLaunchActivity() {
        val intent = LaunchActivity.createIntent(this)
        val priority = Logger.Priority.DEBUG
        // The message is built only when DEBUG logging is enabled.
        if (priority >= Logger.getMinPriority()) {
            val extras = intent.extras
            Logger.log(priority, "SplashActivity", "Starting LaunchActivity $intent $extras", null)
        }
        startActivity(intent)
        // Zero resource ids turn off the transition animation; finish then removes the splash from
        // the back stack.
        overridePendingTransition(0, 0)
        finish()
    }

    private fun createPresenter(activity: SplashActivity): SplashPresenter =
        ComponentHolder.get(activity).splashPresenterFactory().create(activity, activity)

    override fun onSplashComplete() {
        openLaunchActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val priority = Logger.Priority.DEBUG
        if (priority >= Logger.getMinPriority()) {
            Logger.log(priority, "SplashActivity", "Starting system splash", null)
        }
        WindowInsetsControllerCompat(window, window.decorView).hide(
            WindowInsetsCompat.Type.systemBars()
        )
        // Read before super.onCreate; this first access also creates the lazy presenter.
        val state = presenter.getState()
        super.onCreate(savedInstanceState)
        // Without a splash state there is nothing to wait for
        if (state == null) {
            openLaunchActivity()
            return
        }

        state.observe { presenter.dispatchState(it) }
    }
}
