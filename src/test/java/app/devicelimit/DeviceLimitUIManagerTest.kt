/*
 * Builds a real DeviceLimitBackgroundManager and DeviceLimitUIManager around a ComponentActivity,
 * the account API from the app context, and proxy dependencies, then shows the device-limit flow
 * for a book. It opens the devices screen twice, feeding back first a cancelled result and then an
 * OK result, and counts calls of the stop callback. Analytics and Preferences are initialised
 * first. The activity is started and resumed only after the managers exist, and it is torn down at
 * the end.
 */
package app.devicelimit

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import androidx.test.core.app.ApplicationProvider
import app.book.model.Book2
import app.network3.NetworkMonitor
import app.subscription.access.SubscriptionManager
import app.sync6.initAnalytics
import auth.SessionManager
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.yandex.passport.api.KPassportEnvironment
import com.yandex.passport.api.Passport
import com.yandex.passport.api.createPassportUid
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class DeviceLimitUIManagerTest {

    /** A stand-in answering from [answers], else false or null. */
    private inline fun <reified T> fake(answers: Map<String, Any?> = emptyMap()): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            when {
                // Named answers come first, so a method can be given a value even where a default
                // would apply.
                m.name in answers -> answers[m.name]
                // Boolean methods get a primitive false, because a proxy returning null for a
                // primitive return type throws at the call.
                m.returnType == Boolean::class.javaPrimitiveType -> false
                else -> null
            }
        } as T

    @Test
    fun closingTheDevicesScreenWithoutFreeingASlotStopsTheContent() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Analytics and Preferences are set up before either manager is constructed.
        initAnalytics(context)
        Preferences.init(context)
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
        val activity = controller.get()
        val passport = Passport.createPassportApi(context)
        // currentUid answers with uid 7 in the production environment; every other session call
        // answers false or null.
        val session = fake<SessionManager>(mapOf("currentUid" to createPassportUid(KPassportEnvironment.PRODUCTION, 7L)))
        // No Plus subscription: the background binding check lets the content show.
        val background = DeviceLimitBackgroundManager(
            passport, session, fake<FlagsManager>(), fake<SubscriptionManager>(), AppAnalytics, NetworkMonitor(context),
        )
        // Built while the activity is only created; the activity is started and resumed on the
        // next line.
        val manager = DeviceLimitUIManager(passport, session, background, AppAnalytics, activity, activity.lifecycleScope)
        controller.start().resume()
        var stops = 0
        // The callback counts stops, and idling the main looper lets any work that showDeviceLimit
        // posted finish.
        manager.showDeviceLimit(Book2(uuid = "b1", title = "Book")) { stops++ }
        shadowOf(Looper.getMainLooper()).idle()

        // The user leaves the devices screen without freeing a slot: the content stops showing.
        manager.openManagePlusDevices()
        // The started activity is read from the shadow, so its component can be checked and its
        // intent replayed as the result.
        val screen = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.yandex.passport.internal.ui.sloth.plusdevices.ManagingPlusDevicesActivity", screen.intent.component?.className)
        // After this RESULT_CANCELED result and the idle, a count of 1 shows exactly one stop
        // call.
        shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, stops)

        // A slot freed there keeps the content showing.
        manager.openManagePlusDevices()
        // With RESULT_OK the count stays at 1, so no second stop is made.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, stops)
        // Destroying the activity ends its lifecycleScope.
        controller.pause().stop().destroy()
    }
}
