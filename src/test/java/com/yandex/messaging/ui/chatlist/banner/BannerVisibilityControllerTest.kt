/*
 * Builds a banner visibility controller whose dispatchers all run on the main looper. Its
 * preferences and organization prefs share one SharedPreferences file. The test checks that a
 * profile whose only organization has the default id sees the banner until dismiss() is called.
 */
package com.yandex.messaging.ui.chatlist.banner

import android.app.Application
import android.content.Context
import android.os.Looper
import app.factories.CoroutineDispatchers
import app.factories.ScopeProvider
import app.organization.OrganizationPrefs
import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.internal.authorized.LifecycleDispatcher
import com.yandex.messaging.internal.storage.UserProfile
import experiments.ExperimentConfig
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class BannerVisibilityControllerTest {

    @Test
    fun guestOfTheCurrentOrganizationSeesTheBannerUntilDismissed() {
        // One private preferences file, passed to the controller and to OrganizationPrefs, so the
        // dismissal and the organization data are stored in the same place.
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("banner-test", Context.MODE_PRIVATE)
        val looper = Looper.getMainLooper()
        // The lifecycle dispatcher and both coroutine dispatchers use the main looper, so any
        // posted work runs on the test thread.
        val controller = BannerVisibilityController(
            LifecycleDispatcher { looper },
            ScopeProvider(CoroutineDispatchers(looper, looper)),
            ExperimentConfig(),
            preferences,
            looper,
            OrganizationPrefs(preferences),
        )
        // The profile holds a single organization with PersonalUserData.Organization.DEFAULT_ID;
        // the other fields are fixed placeholders.
        val guest = UserProfile(
            "user", 1L, null, "User", null, null, "", false, false, false, false,
            arrayOf(UserProfile.Organization(PersonalUserData.Organization.DEFAULT_ID, "Org", "", false, false, true, 0L)),
        )

        // The same 7L and profile are passed both times, so dismiss() is the only change between
        // the two checks.
        assertTrue(controller.shouldShowBanner(7L, guest))
        controller.dismiss()
        assertFalse(controller.shouldShowBanner(7L, guest))
    }
}
