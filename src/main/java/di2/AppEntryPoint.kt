/*
 * Exposes application-wide objects from the Hilt singleton component to code that Hilt does not
 * inject. Each getter returns one bound type, and get(context) resolves the entry point from the
 * application behind the given context.
 */
package di2

import app.content.ContentAccess
import app.subscription.access.SubscriptionManager
import android.content.Context
import com.lanvivan.core.ui.dialogs.feature.ChangeScenarioTracker
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import navigation.Router
import paywall.PaywallRouter

@EntryPoint
@InstallIn(SingletonComponent::class)
interface AppEntryPoint {

    fun getTracker(): Router

    fun getFeatureToggles(): ContentAccess

    fun getSettingsStore(): PaywallRouter

    fun getDialogFeature(): ChangeScenarioTracker

    fun getNavigator(): SubscriptionManager

    companion object {
        /**
         * Any Context works here because the lookup goes through its application, so repeated
         * calls reach the same singleton graph.
         */
        fun get(context: Context): AppEntryPoint =
            EntryPointAccessors.fromApplication(
                context,
                AppEntryPoint::class.java
            )
    }
}
