/*
 * Checks that FeaturesLocalStore persists cached toggles, so a second instance on the same context
 * reads them back, and that an override beats the cached value.
 */
package com.lanvivan.core.data.local.store

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.lanvivan.core.data.remote.model.FeatureToggleModel
import com.lanvivan.core.data.repository.FeaturesRepository.FeatureTogglesConfig
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class FeaturesLocalStoreTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun cachedTogglesAreReadBackAndOverridesWin() {
        // Written through one instance and read through a new one, so the value must come from
        // storage.
        FeaturesLocalStore(context).cacheToggles(listOf(FeatureToggleModel(FeatureTogglesConfig.XIVA_PUSH_SYNC.feature, true)))

        val store = FeaturesLocalStore(context)
        assertTrue(store.isEnabled(FeatureTogglesConfig.XIVA_PUSH_SYNC))

        // The override of false wins over the cached true.
        store.overrideToggle(FeatureToggleModel(FeatureTogglesConfig.XIVA_PUSH_SYNC.feature, false))
        assertFalse(store.isEnabled(FeatureTogglesConfig.XIVA_PUSH_SYNC))
    }
}
