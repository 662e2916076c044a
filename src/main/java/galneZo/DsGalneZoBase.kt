/*
 * Lays out a rounded, padded banner row holding a caller-supplied leading slot, a weighted column
 * with the title and an optional description, and a close button that appears only when onDismiss
 * is given. The row merges its children into one accessibility node and marks itself a traversal
 * group. Inside that group the text gets traversalIndex -1 and the close button 0, so screen
 * readers read the text before the button.
 */
package galneZo

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.style.TextOverflow
import app.icons.CloseCircleSolidSm
import app.colors.DsString
import app.colors.DsTheme2 as DsTheme

@Composable
internal fun DsGalneZoBase(
    backgroundColor: Color,
    title: String,
    startSlot: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    actionSlot: GalneZoActionSlot? = null,
    dismissSlot: GalneZoDismissSlot? = null,
    description: String? = null,
    onDismiss: (() -> Unit)? = null,
) {
    // Background comes before padding in the chain, so the colour fills the padded area as well.
    // The corner radius and the inner padding use the same theme size.
    Row(
        modifier = modifier
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(size = DsTheme.sizes.galneZo),
            )
            .semantics(mergeDescendants = true) { isTraversalGroup = true }
            .padding(all = DsTheme.sizes.galneZo),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        startSlot()

        // weight(1f) gives the column all the width left after the leading slot and the close box,
        // so long text is squeezed instead of pushing the close button out of the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(
                    start = DsTheme.opacity.size8,
                    top = DsTheme.opacity.size2,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A traversalIndex of -1, lower than the close button's 0, puts the title ahead of the
            // button in reading order within the group.
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics { traversalIndex = -1f },
                color = DsTheme.color.textPrimary,
                style = DsTheme.typography.bodyMdMedium,
                overflow = TextOverflow.Ellipsis,
            )
            // A null description leaves out the whole second Text, its top padding included, so a
            // title-only banner stays compact.
            if (description != null) {
                Text(
                    text = description,
                    modifier = Modifier
                        .padding(top = DsTheme.opacity.size2)
                        .fillMaxWidth()
                        .semantics { traversalIndex = -1f },
                    color = DsTheme.color.textSecondary,
                    style = DsTheme.typography.base,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }

        if (onDismiss != null) {
            // remember keeps one interaction source across recompositions. It exists only while
            // onDismiss is non-null, so removing and then restoring onDismiss creates a fresh
            // source.
            val interactionSource = remember { MutableInteractionSource() }
            // An unbounded ripple can draw past the icon-sized box. Role.Button lets accessibility
            // services announce the box as a button.
            Box(
                modifier = Modifier
                    .padding(start = DsTheme.opacity.size8)
                    .size(DsTheme.sizes.iconSize)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(bounded = false),
                        role = Role.Button,
                        onClick = onDismiss,
                    )
                    .semantics { traversalIndex = 0f },
                contentAlignment = Alignment.Center,
            ) {
                val style = DsTheme.sizes.galneZo
                // The clickable box has no text of its own, so this icon's content description is
                // what gets spoken for the close button.
                Icon(
                    painter = rememberVectorPainter(DsTheme.elevations.CloseCircleSolidSm),
                    contentDescription = DsString.atomsCloseButton(),
                    modifier = Modifier.size(style),
                    tint = DsTheme.color.iconPrimary,
                )
            }
        }
    }
}
