/*
 * Holds shared composable lambdas for fixed tabs: an empty placeholder and a self-contained
 * example that wires FixedTabsRow to local state. The example keeps the selected index in
 * remembered state starting at 0. A tab click writes the index back, which recomposes both the row
 * and the box below that shows the selected label.
 */
package com.lanvivan.core.ui.compose.utils.tabs.fixed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.Theme

internal object FixedTabsSingletons {

    /**
     * Stored once in the object, so every use gets the same lambda instance.
     */
    internal val placeholderLambda: @Composable () -> Unit = {}

    private val contentLambda: @Composable () -> Unit = {
        var state by remember { mutableIntStateOf(0) }
        val tabs = listOf("Сводка", "Награды", "Цель")

        Column(
            modifier = Modifier
                .background(Theme.colors.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            FixedTabsRow(
                selectedIndex = state,
                onTabClick = { state = it },
                tabs = tabs,
                modifier = Modifier.padding(16.dp),
            )
            // The minimum height of 100 dp keeps the area from shrinking to the height of the
            // text.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 100.dp),
                contentAlignment = Alignment.Center,
            ) {
                // This indexing assumes that FixedTabsRow only reports indices within the
                // three-item list.
                Text(text = tabs[state])
            }
        }
    }
}
