/*
 * Base for screens launched through BelveRenContract, which puts a DI scope id and Parcelable
 * arguments into the Intent. onCreate looks up the UI component from that scope. If the lookup
 * fails, the activity cancels, finishes, and later broadcasts its result action from onDestroy.
 * Otherwise it binds analytics and logging observers to the lifecycle and applies the theme and
 * insets, all before calling super.onCreate. Results travel back as an Intent extra under
 * RESULT_KEY, which parseResult reads, falls back to a default when absent, and can rebroadcast.
 */
package com.yandex.plus.pay.ui.core.internal.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import androidx.activity.result.contract.ActivityResultContract
import androidx.annotation.LayoutRes
import androidx.core.content.IntentCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.yandex.plus.core.analytics.logging.PlusLogTag
import com.yandex.plus.core.analytics.logging.PlusLogger
import com.yandex.plus.core.insets.applyInsets
import com.yandex.plus.di.diScope
import com.yandex.plus.di.withDiScope
import com.yandex.plus.pay.api.log.PlusPayLogTag
import com.yandex.plus.pay.common.api.log.PlusPayLogger
import com.yandex.plus.pay.ui.common.api.log.LogLifecycleObserver
import com.yandex.plus.pay.ui.core.internal.di.PlusPayUIComponentProvider
import com.yandex.plus.pay.ui.core.internal.di.common.PlusPayUIComponent

import analytics.AnalyticsSession
import params.ScreenParams
import screen.ScreenConfig
import theme.ThemedActivity

internal abstract class BaseBelveRenActivity(
    @LayoutRes layoutRes: Int,
    private val logTag: PlusPayLogTag
) : ThemedActivity(layoutRes) {

    /**
     * Set only when the component lookup fails; onDestroy reads it to decide whether to broadcast.
     */
    private var recreated = false

    /**
     * Evaluated on first getArgs call; throws IllegalStateException when the Intent lacks the
     * ARGS_KEY extra, as happens when the activity is started without buildIntent.
     */
    private val args: Lazy<Parcelable> = lazy {
        intent?.let { IntentCompat.getParcelableExtra(it, ARGS_KEY, Any::class.java) as Parcelable? }
            ?: error("${this.javaClass.name} must be created using contract")
    }

    protected fun getArgs(): Any {
        return args.value
    }

    protected fun isRecreated(): Boolean {
        return recreated
    }

    protected abstract fun getResultAction(): String

    protected abstract fun createScreenConfig(params: ScreenParams): ScreenConfig

    /**
     * All setup runs before super.onCreate, so the theme, insets and observers are already in
     * place when the base activity's onCreate runs.
     */
    override fun onCreate(bundle: Bundle?) {
        val component = findUiComponent()

        // No DI graph (e.g. after process death): close the screen right away.
        if (component == null) {
            PlusLogger.logMessage(PlusLogTag.BILLING, "${this.javaClass.name} is recreated after application death")
            // This flag makes onDestroy send the result-action broadcast, so listeners waiting on
            // that action still learn that the screen closed.
            recreated = true

            // Android requires onCreate to call through to super even when the activity finishes
            // at once.
            super.onCreate(bundle)

            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }

        val analyticsSession = component.analyticsSession()
        // The session is optional; when it is null, no analytics observer is added.
        if (analyticsSession != null) {
            bindAnalyticsSession(analyticsSession)
        }

        val screenConfig = component.uiConfig()
        val screenComponent = component.screenComponentFactory().create()

        val theme = screenConfig.theme().value
        val uiTheme = createScreenConfig(screenConfig.screenParams())

        applyTheme(screenComponent, theme, uiTheme)
        bindLogger(component.logger())

        applyInsets()

        super.onCreate(bundle)
    }

    /**
     * The broadcast fires only in the failed-lookup case and carries no extras.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (recreated) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(getResultAction()))
        }
    }

    /**
     * A result Intent is built only for a non-null parcelable; null passes null data, so
     * parseResult falls back to defaultResult.
     */
    protected fun setResultAndFinish(resultCode: Int, parcelable: Parcelable?) {
        setResult(
            resultCode,
            parcelable?.let { Intent().putExtra(RESULT_KEY, parcelable) }
        )
    }

    private fun bindAnalyticsSession(session: AnalyticsSession) {
        // The session resumes after each onResume and pauses before each onPause, mirroring the
        // order of the super calls.
        lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) {
                    super.onResume(owner)
                    session.resumeSession()
                }

                override fun onPause(owner: LifecycleOwner) {
                    session.pauseSession()
                    super.onPause(owner)
                }
            }
        )
    }

    private fun bindLogger(logger: PlusPayLogger) {
        lifecycle.addObserver(
            LogLifecycleObserver(logTag, logger)
        )
    }

    private fun findUiComponent(): PlusPayUIComponent? {
        // runCatching turns any failure, including a ClassCastException from the cast, into null
        // after logging it.
        return runCatching { PlusPayUIComponentProvider.from(diScope()) as PlusPayUIComponent }
            .onFailure {
                PlusLogger.logError(PlusLogTag.BILLING, "PlusPayUIComponent is not found for ${javaClass.name}!", it)
            }
            .getOrNull()
    }

    /**
     * Turns a Parcelable input into an Intent for activityClass and turns the returned extra into
     * the caller's result. The application context is stored instead of the passed one, so
     * broadcasting does not depend on the caller's context lifetime.
     */
    abstract class BelveRenContract(
        context: Context,
        private val instanceId: String,
        private val activityClass: Class<*>,
        private val defaultResult: Any?,
        private val shouldBroadcast: Boolean,
        private val resultMsg: String,
        private val animated: Boolean
    ) : ActivityResultContract<Parcelable, Any?>() {

        private val appContext = context.applicationContext

        /**
         * Open so subclasses can add to the Intent; the ARGS_KEY extra is what the activity's args
         * later reads.
         */
        open fun buildIntent(context: Context, input: Parcelable): Intent {
            return Intent(context, activityClass).apply {
                if (!animated) {
                    addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                }
            }
                .withDiScope(instanceId)
                .putExtra(ARGS_KEY, input)
        }

        override fun createIntent(context: Context, input: Parcelable): Intent {
            return buildIntent(context, input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Any? {
            // With a null intent or a missing extra, defaultResult is returned; if that default is
            // not Parcelable, it reaches the caller but not the broadcast.
            val result = intent?.let { IntentCompat.getParcelableExtra(it, RESULT_KEY, Any::class.java) as Parcelable? }
                ?: defaultResult

            // The broadcast is sent even when the result cannot be attached.
            if (shouldBroadcast) {
                Intent(resultMsg)
                    .apply { (result as? Parcelable)?.let { putExtra(RESULT_KEY, it) } }
                    .let { LocalBroadcastManager.getInstance(appContext).sendBroadcast(it) }
            }

            return result
        }
    }

    companion object {
        /**
         * Both keys are shared by the contract and the activity, so each side must use these same
         * constants.
         */
        private const val RESULT_KEY: String = "result_key"
        private const val ARGS_KEY: String = "args"
    }
}
