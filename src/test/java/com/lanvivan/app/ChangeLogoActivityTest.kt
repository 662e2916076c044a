package com.lanvivan.app

import android.content.ComponentName
import android.content.pm.PackageManager
import android.view.View
import com.lanvivan.R
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.core.storage.preferences.model.LauncherIcon
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ChangeLogoActivityTest {

    @Test
    fun choosingAnIconStoresItAndEnablesOnlyItsLauncherEntry() {
        Robolectric.buildActivity(ChangeLogoActivity::class.java).setup().use { controller ->
            val activity = controller.get()

            activity.findViewById<View>(R.id.wormIcon)!!.performClick()

            assertEquals(LauncherIcon.WORM.key, Preferences.keyLogo)
            assertTrue(activity.findViewById<View>(R.id.wormIcon)!!.isSelected)
            assertFalse(activity.findViewById<View>(R.id.defaultIcon)!!.isSelected)
            val packageManager = activity.packageManager
            assertEquals(
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                packageManager.getComponentEnabledSetting(ComponentName(activity, "com.lanvivan.${LauncherIcon.WORM.key}")),
            )
            assertEquals(
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                packageManager.getComponentEnabledSetting(ComponentName(activity, "com.lanvivan.${LauncherIcon.DEFAULT.key}")),
            )
        }
    }
}
