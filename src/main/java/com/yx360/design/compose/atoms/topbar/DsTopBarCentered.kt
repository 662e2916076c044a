/*
 * Renders a centered top bar. Like DsTopBar, it turns an optional back-click callback into a
 * back-arrow action, but it passes centered as true to DsTopBarBase and exposes only two end
 * slots.
 */
package com.yx360.design.compose.atoms.topbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import app.colors.DsTheme2
import app.icons.ChevronLeftOutlineMd

@Composable
fun DsTopBarCentered(
    middleBlock: DsTopBar.TopBarTitle.Title,
    scrollBehavior: DsTopBar.ScrollBehavior,
    modifier: Modifier = Modifier,
    containerColor: Color = DsTheme2.colors.background,
    onNavigationClick: (() -> Unit)? = null,
    startBlock: DsTopBar.NavigationAction = DsTopBar.NavigationAction.NoNavigation,
    endBlock: DsTopBar.NavigationAction = DsTopBar.NavigationAction.NoNavigation,
    endBlock2: DsTopBar.NavigationAction = DsTopBar.NavigationAction.NoNavigation,
) {
    val navigation = if (onNavigationClick != null) {
        // Unlike DsTopBar, no contentDescription argument is given here, so the back icon gets
        // whatever default Icon declares for that parameter.
        DsTopBar.NavigationAction.Icon(
            rememberVectorPainter(DsTheme2.elevations.ChevronLeftOutlineMd),
            onClick = onNavigationClick,
        )
    } else {
        DsTopBar.NavigationAction.NoNavigation
    }

    // endSlot3 is always NoNavigation here, so at most two end actions reach DsTopBarBase.
    DsTopBarBase(
        middleBlock = middleBlock,
        scrollBehavior = scrollBehavior,
        centered = true,
        modifier = modifier,
        containerColor = containerColor,
        navigation = navigation,
        startSlot = startBlock,
        endSlot1 = endBlock,
        endSlot2 = endBlock2,
        endSlot3 = DsTopBar.NavigationAction.NoNavigation,
    )
}
