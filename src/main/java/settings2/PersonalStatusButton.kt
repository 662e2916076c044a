/*
 * Builds a storage segment whose content is a centered neutral button with a trailing chevron
 * icon, padded inside a box. The button composable is private, so the public factory is the only
 * way to place it.
 */
package settings2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import app.colors.DsTheme2
import app.icons.ChevronBottomOutlineSmRegular
import com.yx360.design.compose.atoms.DsButton
import accounts.StorageSegment

@Composable
private fun PersonalStatusButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Padding is chained onto the caller's modifier, so the factory's fillMaxWidth applies first:
    // the box spans the full width and its content sits inside the inset.
    Box(
        modifier = modifier.padding(
            horizontal = DsTheme2.opacity.size16,
            vertical = DsTheme2.opacity.size8
        )
    ) {
        DsButton(
            text = text,
            onClick = onClick,
            style = DsButton.Style.Neutral,
            modifier = Modifier.align(Alignment.Center),
            trailingIcon = rememberVectorPainter(
                image = DsTheme2.elevations.ChevronBottomOutlineSmRegular
            )
        )
    }
}

/**
 * Wraps the button in a segment keyed "personal_status_banner", drawn full-width in the segment's
 * box.
 */
fun createPersonalStatusBanner(
    personalStatusText: String,
    onClick: () -> Unit
): StorageSegment.Custom {
    // The key, the content lambda and false are passed positionally; the lambda captures the text
    // and onClick given to the factory.
    return StorageSegment.Custom("personal_status_banner", {
        PersonalStatusButton(
            text = personalStatusText,
            onClick = onClick,
            modifier = Modifier.fillMaxWidth()
        )
    }, false)
}
