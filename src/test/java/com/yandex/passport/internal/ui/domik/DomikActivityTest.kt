package com.yandex.passport.internal.ui.domik

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.AppResources
import com.yandex.passport.api.Passport
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.properties.AccountNotAuthorizedProperties
import com.yandex.passport.internal.ui.domik.phone_number.PhoneNumberFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DomikActivityTest {

    @Test
    fun `a sign-in with no account and no login opens the phone registration`() {
        PassportProcessComponents::class.java.getDeclaredField("component")
            .apply { isAccessible = true }
            .set(null, null)
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        Passport.initialize(context) {}
        val loginProperties = AccountNotAuthorizedProperties.createDefault().loginProperties
        val intent = DomikActivity.createIntent(context, loginProperties, emptyList(), null, false, true, null, false)

        val activity = Robolectric.buildActivity(DomikActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val screen = activity.supportFragmentManager.findFragmentById(AppResources.PassportIds.container)
        assertTrue("shown: $screen", screen is PhoneNumberFragment)
    }
}
