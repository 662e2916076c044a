package settings2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import app.colors.DsTheme2
import app.icons.ChevronBottomOutlineSmRegularIcons
import com.yx360.design.compose.atoms.DsButton
import segments.Segment.CustomSegment

/**
 * Padding is applied after the caller's modifier, so the caller's full-width sizing covers the
 * padded area and the button is centered inside it.
 */
@Composable
private fun PersonalStatusButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.padding(
            horizontal = DsTheme2.opacity.horizontalPadding(),
            vertical = DsTheme2.opacity.verticalPadding()
        )
    ) {
        DsButton(
            text = text,
            onClick = onClick,
            style = DsButton.Style.Neutral,
            modifier = Modifier.align(Alignment.Center),
            trailingIcon = rememberVectorPainter(
                image = ChevronBottomOutlineSmRegularIcons.getChevronBottomOutlineSmRegular(
                    DsTheme2.getElevations()
                )
            )
        )
    }
}

/**
 * Wraps the button in a segment keyed "personal_status_banner". The composable receives the
 * segment's modifier and adds full-width sizing.
 */
fun createPersonalStatusBanner(
    personalStatusText: String,
    onClick: () -> Unit
): CustomSegment {
    return CustomSegment("personal_status_banner", { modifier ->
        PersonalStatusButton(
            text = personalStatusText,
            onClick = onClick,
            modifier = modifier.fillMaxWidth()
        )
    }, false)
}
