/*
 * Starts a payment flow as soon as it is created, using the intent from the injected UidObserver.
 * A successful result refreshes the cached access levels before the activity closes; any other
 * result closes it at once. Errors while refreshing are logged and also close the activity.
 */
package com.lanvivan.app.audio2.browser

import app.subscription.access.AccessLevelsManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import auth3.UidObserver
import com.lanvivan.common.logger.Logger
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import platform.launchSafeWith

@AndroidEntryPoint
class YandexAutoPaymentActivity : YandexAutoPaymentActivityBase() {
    @Inject
    lateinit var authSdk: UidObserver

    @Inject
    lateinit var getAccessLevelUsecase: AccessLevelsManager

    /**
     * Registered as a property initializer so the launcher exists before the activity starts, as
     * the Activity Result API requires.
     */
    private val paymentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val priority = Logger.Priority.INFO
        if (priority >= Logger.minPriority) {
            Logger.log(priority, TAG, "paymentLauncher: resultCode = ${it.resultCode}", null)
        }

        if (it.resultCode == RESULT_OK) {
            // finish runs only after cacheAccessLevels completes; a failure goes to
            // onPaymentError, which finishes too, so every outcome closes the activity.
            lifecycleScope.launchSafeWith(
                {
                    getAccessLevelUsecase.cacheAccessLevels()
                    finish()
                },
                { err -> onPaymentError(err) }
            )
        } else {
            finish()
        }
    }

    private var paymentInProgress = false

    override fun isSessionRequired(): Boolean {
        return paymentInProgress
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val priority = Logger.Priority.INFO
        if (priority >= Logger.minPriority) {
            Logger.log(priority, TAG, "onCreate", null)
        }
        paymentLauncher.launch(authSdk.createPlusIntent())
    }

    private fun onPaymentError(error: Throwable) {
        Logger.log(Logger.Priority.ERROR, TAG, null, error)
        finish()
    }

    companion object {
        private const val TAG = "YaAutoPaymentActivity"
    }
}
