/*
 * Dagger bindings for the isolated chat. Most providers bind an interface to its injected
 * implementation, while the navigator is fixed to Navigator.UnsupportedNavigator and the return
 * intent provider to EmptyIntentProvider.INSTANCE. The LoginLauncher is created from the current
 * Activity and the analytics reporter.
 */
package com.yandex.messaging.isolated

import actions.IntentHandler
import android.app.Activity
import app.auth2.ActivityLoginLauncher
import app.auth2.LoginLauncher
import app.navigation3.IntentProvider
import chat.navigation.Navigator
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.action.MessagingActionPerformer
import com.yandex.messaging.action.MessagingActionPerformerImpl
import com.yandex.messaging.activity.ActivityRequestHandler
import com.yandex.messaging.activity.ActivityResultDispatcher
import dagger.Module
import dagger.Provides

@Module
object IsolatedModule {

    @Provides
    fun provideActionPerformer(performer: MessagingActionPerformerImpl): MessagingActionPerformer {
        return performer
    }

    @Provides
    @JvmName("provideActivityHandler")
    internal fun provideActivityHandler(impl: ActivityResultDispatcher): ActivityRequestHandler {
        return impl
    }

    @Provides
    fun provideNoOpProvider(): Navigator {
        return Navigator.UnsupportedNavigator
    }

    @Provides
    fun provideFileHandler(
        activity: Activity,
        analytics: AppMetricaReporter
    ): LoginLauncher {
        // A new ActivityLoginLauncher is created on each injection.
        return ActivityLoginLauncher(activity, analytics)
    }

    @Provides
    fun provideDefaultReturnIntentProvider(): IntentProvider {
        return IntentProvider.EmptyIntentProvider.INSTANCE
    }

    @Provides
    fun provideUriHandler(impl: ExternalUriHandler): IntentHandler {
        return impl
    }

}
