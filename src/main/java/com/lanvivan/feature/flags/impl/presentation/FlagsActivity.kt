/*
 * Shows a Compose screen that lists the current flags and lets the user set or reset an override
 * for each one through FlagsManager. If the launching intent carries a "filters" array, only those
 * exact keys are listed and the search field is hidden. Otherwise, flags are matched against a
 * case-insensitive search query, which is saved to FlagsPreferences so it persists across
 * launches. The shown list is always sorted by key.
 */
package com.lanvivan.feature.flags.impl.presentation

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.feature.flags.impl.data.FlagsPreferences
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.theme.AppTheme

@AndroidEntryPoint
internal class FlagsActivity : FlagsActivityBase() {

    @Inject
    lateinit var flagsManager: FlagsManager

    @Inject
    lateinit var prefs: FlagsPreferences

    /**
     * For example, filters ["a", "b"] limit the list to keys a and b, whatever the query holds.
     */
    private val filters: Set<String> by lazy {
        intent.extras?.getStringArray("filters")?.toSet() ?: emptySet()
    }

    private val title: String? by lazy {
        intent.extras?.getString("title")
    }

    private var fullscreen: Boolean = false

    override fun isSessionRequired(): Boolean = fullscreen

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                // Starts from the saved query, so the previous search is restored when the screen
                // opens.
                var query by remember { mutableStateOf(prefs.searchQuery) }

                // The list is empty until the flow first emits, and collection pauses while the
                // lifecycle is below STARTED.
                val flagValues = flagsManager.observeFlags().collectAsStateWithLifecycle(emptyList()).value
                val inclusive = flagValues.filter { flag ->
                    if (filters.isEmpty()) {
                        flag.key.contains(query, ignoreCase = true)
                    } else {
                        flag.key in filters
                    }
                }
                val searched = inclusive.filter { filters.isNotEmpty() || it.key.contains(query, ignoreCase = true) }
                val sorted = searched.sortedBy { it.key }

                FlagsScreen(
                    flags = sorted,
                    onFlagChange = flagsManager::setOverride,
                    onFlagReset = flagsManager::removeOverride,
                    onBackClick = { onBackPressed() },
                    title = title,
                    searchQuery = if (filters.isEmpty()) query else null,
                    onSearchChange = {
                        query = it.toString()
                        prefs.searchQuery = query
                    },
                )
            }
        }
    }

    companion object
}
