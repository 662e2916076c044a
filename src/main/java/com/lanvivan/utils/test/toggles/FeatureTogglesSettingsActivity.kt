/*
 * Lists the feature toggles from the local store and lets the user override or reset each one.
 * Clicks in the adapter call back into this activity. The activity writes the change to the store
 * and then reloads both the toggle list and the set of overridden names into the adapter, so the
 * screen shows what the store holds rather than what was clicked. The store holds all the state,
 * and the adapter keeps only the latest copies it was given.
 */
package com.lanvivan.utils.test.toggles

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvivan.R
import com.lanvivan.core.data.local.store.FeaturesLocalStore
import com.lanvivan.core.data.mapper.FeatureToggleMapper
import com.lanvivan.core.ui.utils.handleBackPressed
import com.google.android.material.appbar.MaterialToolbar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.book.model.FeatureToggle

@AndroidEntryPoint
class FeatureTogglesSettingsActivity : Hilt_FeatureTogglesSettingsActivity() {

    @Inject
    lateinit var featuresLocalStore: FeaturesLocalStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_features_settings)

        val recyclerView = requireViewById<RecyclerView>(R.id.features_list)
        val backButton = findViewById<MaterialToolbar>(R.id.back_button)

        // The callbacks receive the adapter as this, so the handlers refresh the same instance
        // that raised the click.
        val adapter = ToggleAdapter()
            .apply {
                setOnToggleClick { toggle ->
                    onToggleChanged(this, toggle)
                }
                setOnResetClick { toggle ->
                    onToggleReset(this, toggle)
                }
                // Each assignment can trigger a full list refresh in the adapter when the new
                // value differs from the old one.
                toggles = featuresLocalStore.getToggles()
                overriddenToggles = featuresLocalStore.getOverriddenFeatureNames()
            }

        with(recyclerView) {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(this@FeatureTogglesSettingsActivity)
        }

        handleBackPressed(backButton!!)
    }

    private fun onToggleChanged(adapter: ToggleAdapter, toggle: FeatureToggle) {
        // The toggle already carries the new state chosen by the adapter. It is mapped to the
        // store model and saved as an override before the lists are reloaded.
        featuresLocalStore.overrideToggle(FeatureToggleMapper.toModel(toggle))
        adapter.toggles = featuresLocalStore.getToggles()
        adapter.overriddenToggles = featuresLocalStore.getOverriddenFeatureNames()
    }

    private fun onToggleReset(adapter: ToggleAdapter, toggle: FeatureToggle) {
        // Reset removes the override for this toggle, and the lists are then reloaded from the
        // store with that override gone.
        featuresLocalStore.resetToggleOverride(FeatureToggleMapper.toModel(toggle))
        adapter.toggles = featuresLocalStore.getToggles()
        adapter.overriddenToggles = featuresLocalStore.getOverriddenFeatureNames()
    }

    companion object Launcher {

        fun launch(context: Context) {
            context.startActivity(Intent(context, FeatureTogglesSettingsActivity::class.java))
        }
    }
}
