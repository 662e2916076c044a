/*
 * Draws an icon-only round button as a circular Box sized to styles.minHeight on each side. The
 * Box holds one centered icon at styles.iconSize, tinted with colors.iconColor. The modifier chain
 * first gives the Box its accessibility role. It then clips to a circle before adding the click
 * ripple, so the ripple stays round. Last, it paints the background brush and adds a border unless
 * that brush is a fully transparent solid color.
 */
package app.rounded.buttons

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import com.lanvivan.core.ui.compose.utils.onyx.onyxBorder
import com.lanvivan.core.ui.compose.utils.rippleClickable

@Composable
fun RoundedButton(
    @DrawableRes iconRes: Int,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    colors: RoundedButtonColors = primaryButtonColors(),
    styles: RoundedButtonStyles = largeButtonStyles(),
    onClick: () -> Unit = {},
) {
    val backgroundBrush = colors.backgroundBrush
    // Only a SolidColor can count as transparent. Any other brush makes the cast yield null and so
    // false, which keeps the border. Example: SolidColor(Color.Transparent) has alpha 0f, so
    // isTransparent is true.
    val isTransparent = (backgroundBrush as? SolidColor)?.value?.alpha == 0f
    Box(
        modifier = modifier
            .semantics(mergeDescendants = false) {
                // mergeDescendants = false leaves the Icon's contentDescription on its own child
                // node rather than merging it into this one.
                role = Role.Button
            }
            .clip(CircleShape)
            .rippleClickable(onClick = onClick)
            .background(backgroundBrush, CircleShape)
            .then(
                // a fully transparent background gets no border
                if (isTransparent.not()) {
                    Modifier.onyxBorder(CircleShape)
                } else {
                    Modifier
                }
            )
            .size(styles.minHeight),
        contentAlignment = Alignment.Center,
    ) {
        // A null contentDescription makes the Icon decorative, with nothing for screen readers to
        // announce.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = contentDescription,
            modifier = Modifier.size(styles.iconSize),
            tint = colors.iconColor
        )
    }
}
