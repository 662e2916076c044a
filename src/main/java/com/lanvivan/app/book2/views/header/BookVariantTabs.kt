/*
 * Draws a transparent tab row with one tab per VariantTab entry, shows which one is selected, and
 * reports taps to onTabClick. The composable holds no selection state of its own. The caller owns
 * the selected tab and must pass the tapped tab back in before the indicator and colours move. The
 * selected index is taken from selectedTab.ordinal. This works because the tabs are emitted in the
 * same order as VariantTab.entries.
 */
package com.lanvivan.app.book2.views.header

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanvivan.core.ui.compose.utils.tabletContainerWidth
import app.theme.Theme

@Composable
internal fun BookVariantTabs(
    selectedTab: VariantTab,
    onTabClick: (VariantTab) -> Unit,
    modifier: Modifier = Modifier,
) {
    TabRow(
        modifier = modifier.tabletContainerWidth(),
        containerColor = Color.Transparent,
        selectedTabIndex = selectedTab.ordinal,
        indicator = {
            if (selectedTab.ordinal < it.size) {
                with(TabRowDefaults) {
                    SecondaryIndicator(
                        modifier = Modifier
                            .tabIndicatorOffset(currentTabPosition = it[selectedTab.ordinal])
                            .clip(shape = CircleShape),
                        color = Theme.colors.textSecondary,
                        height = 2.dp,
                    )
                }
            }
        },
        divider = { HorizontalDivider(thickness = 1.dp, color = Theme.colors.lineColor) },
    ) {
        // Emitting tabs in enum order keeps each tab's index equal to its ordinal, which
        // selectedTabIndex and the indicator rely on.
        VariantTab.entries.forEach { tab ->
            val selected = selectedTab == tab
            Tab(
                selected = selected,
                onClick = { onTabClick(tab) },
                selectedContentColor = Theme.colors.textPrimary,
                unselectedContentColor = Theme.colors.textSecondary,
            ) {
                Text(
                    text = stringResource(tab.textId),
                    modifier = Modifier.padding(
                        start = 16.dp,
                        top = 8.dp,
                        end = 16.dp,
                        bottom = 12.dp
                    ),
                    style = Theme.typography.labelLarge
                )
            }
        }
    }
}
