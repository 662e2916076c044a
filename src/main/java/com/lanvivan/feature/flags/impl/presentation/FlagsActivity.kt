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
                var query by remember { mutableStateOf(prefs.searchQuery) }

                val flagValues = flagsManager.flagValues().collectAsStateWithLifecycle(emptyList()).value
                val inclusive = flagValues.filter { flag ->
                    if (filters.isEmpty()) {
                        flag.name.contains(query, ignoreCase = true)
                    } else {
                        flag.name in filters
                    }
                }
                val searched = inclusive.filter { query in it.name }
                val sorted = searched.sortedBy { it.name }

                FlagsContent(
                    flagValues = sorted,
                    override = flagsManager::override,
                    resetOverride = flagsManager::resetOverride,
                    navigateUp = { onBackPressed() },
                    title = title,
                    searchBar = if (filters.isEmpty()) query else null,
                    onSearchSubmit = {
                        query = it.trim().toString()
                        prefs.searchQuery = query
                    },
                )
            }
        }
    }

    companion object
}
