/*
 * Builds the invite-link screen inside a Material3 Scaffold with an untitled top bar whose
 * navigation button calls onBackClick. The scaffold's inner padding goes to VeldaTecContent, which
 * picks the landscape or portrait layout. The copy and share callbacks pass through both levels
 * unchanged.
 */
package veldaTec

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.yx360.design.compose.atoms.topbar.DsTopBar
import com.yx360.design.compose.atoms.topbar.DsTopBar.TopBarTitle
import com.yandex.messaging.core.ui.utils.isLandscapeState

@Composable
fun VeldaTecScreen(
    onBackClick: () -> Unit,
    onCopyLinkButtonClick: () -> Unit,
    onShareLinkButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            DsTopBar(
                TopBarTitle.Title.NoTitle,
                DsTopBar.scrollBehavior(),
                onNavigationClick = onBackClick,
            )
        },
        content = { innerPadding: PaddingValues ->
            VeldaTecContent(
                modifier = Modifier.padding(innerPadding),
                onCopyLinkButtonClick = onCopyLinkButtonClick,
                onShareLinkButtonClick = onShareLinkButtonClick,
            )
        },
    )
}

@Composable
private fun VeldaTecContent(
    onCopyLinkButtonClick: () -> Unit,
    onShareLinkButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Checked each time this function composes. Both branches get the same modifier and callbacks,
    // so only the arrangement differs between orientations.
    if (isLandscapeState().value) {
        VeldaTecLandscapeContent(
            modifier = modifier,
            onCopyLinkButtonClick = onCopyLinkButtonClick,
            onShareLinkButtonClick = onShareLinkButtonClick,
        )
    } else {
        VeldaTecPortraitContent(
            modifier = modifier,
            onCopyLinkButtonClick = onCopyLinkButtonClick,
            onShareLinkButtonClick = onShareLinkButtonClick,
        )
    }
}
