/*
 * Renders a left-aligned top bar. It turns an optional back-click callback into a back-arrow
 * navigation action, then passes that action, the title and the caller's start and end slots to
 * DsTopBarBase with centered set to false.
 */
package com.yx360.design.compose.atoms.topbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import app.colors.DsString
import app.colors.DsTheme2
import app.icons.ChevronLeftOutlineMd

@Composable
fun DsTopBar(
    middleBlock: DsTopBar.TopBarTitle.Title,
    scrollBehavior: DsTopBar.ScrollBehavior,
    modifier: Modifier = Modifier,
    containerColor: Color = DsTheme2.colors.background,
    onNavigationClick: (() -> Unit)? = null,
    startBlock: DsTopBar.NavigationAction = DsTopBar.NavigationAction.NoNavigation,
    endBlock: DsTopBar.NavigationAction = DsTopBar.NavigationAction.NoNavigation,
    endBlock2: DsTopBar.NavigationAction = DsTopBar.NavigationAction.NoNavigation,
    endBlock3: DsTopBar.NavigationAction = DsTopBar.NavigationAction.NoNavigation,
) {
    // A non-null callback becomes a back-arrow icon whose content description is the localized
    // back-button string. A null callback yields NoNavigation, so no back icon is built.
    val navigation = if (onNavigationClick != null) {
        DsTopBar.NavigationAction.Icon(
            rememberVectorPainter(DsTheme2.elevations.ChevronLeftOutlineMd),
            contentDescription = DsString.atomsBackButton(),
            onClick = onNavigationClick,
        )
    } else {
        DsTopBar.NavigationAction.NoNavigation
    }

    // Each slot defaults to NoNavigation, so callers fill only the slots they need. endBlock,
    // endBlock2 and endBlock3 map one to one onto endSlot1 to endSlot3.
    DsTopBarBase(
        centered = false,
        middleBlock = middleBlock,
        scrollBehavior = scrollBehavior,
        modifier = modifier,
        containerColor = containerColor,
        navigation = navigation,
        startSlot = startBlock,
        endSlot1 = endBlock,
        endSlot2 = endBlock2,
        endSlot3 = endBlock3,
    )
}
