/*
 * Shows a splash screen while feature flags load on the IO dispatcher, then launches
 * PaymentResultContract with the activity's extras and finishes with the returned result code and
 * intent. Merging the loading flow with a fixed delay flow means the launch waits for whichever
 * ends last. The launch happens only on a fresh start. A received broadcast cancels the
 * coordinator's current operation and closes the screen.
 */
package com.yandex.payment.sdk.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.yandex.payment.sdk.xflags.XFlagsInitializer
import app.binding.SplashActivityBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class SplashActivity : BaseActivity() {

    /**
     * Sets the minimum display time with one emission after 3000 ms, so flags that load in 1 s
     * still leave the splash up for 3 s in total.
     */
    private val startFlow: Flow<Unit> = flow {
        delay(3000)
        emit(Unit)
    }

    private val resultLauncher = registerForActivityResult(PaymentResultContract()) {
        handleResult(it)
    }

    override val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            baseComponent.paymentCoordinator.currentOperation.cancel()
            closeActivity()
        }
    }

    private fun createWaitFlow(): Flow<Unit> = flow {
        withContext(Dispatchers.IO) {
            XFlagsInitializer(this@SplashActivity, baseComponent.flagsConfig, baseComponent.eventReporter).loadFlags(
                baseComponent.currentFlags,
                baseComponent.appInfoHolder.appInfo,
                baseComponent.preferences,
                baseComponent.eventReporter,
                baseComponent.featuresFlagsRepository
            )
        }
        emit(Unit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(SplashActivityBinding.inflate(layoutInflater).root)
        // Skipped when savedInstanceState is restored, so recreation does not reload flags or
        // launch the contract again.
        if (savedInstanceState == null) {
            lifecycleScope.launch {
                // Waits until the flags are loaded and the minimal splash delay has passed.
                merge(createWaitFlow(), startFlow).collect()
                resultLauncher.launch(intent.extras)
                // Zero resource ids remove the transition animation.
                overridePendingTransition(0, 0)
            }
        }
    }

    private fun handleResult(result: SplashResult) {
        setResult(result.resultCode, result.intent)
        finish()
    }

    companion object
}
