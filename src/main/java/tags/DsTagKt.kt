/*
 * Draws a pill-shaped tag: a row holding an optional leading slot, a one-line label, an optional
 * sub-label and an optional close button. Height, paddings, text styles and icon size are all
 * chosen from the Size. DsTagLabel wraps a plain String and forwards every argument to DsTag,
 * which builds the layout and calls DsTagSlotContent for the slot. The outer row merges its
 * descendants and carries one description built from the label, sub-label and contentDescription.
 * Both texts clear their own semantics, and the close button sets its own description and role.
 */
package tags

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.yx360.design.compose.atoms.tags.DsTag.Size
import icons.close
import app.colors.DsString
import app.colors.DsTheme2 as DsTheme

/**
 * A null onClick leaves the row without a click handler or ripple. A null onClose removes the
 * close button and gives the row end padding instead.
 */
@Composable
public fun DsTag(
    label: AnnotatedString,
    variant: TagVariant,
    modifier: Modifier = Modifier,
    size: Size = Size.Md,
    slot: TagSlot = TagSlot.NoSlot,
    subLabel: String? = null,
    onClick: (() -> Unit)? = null,
    onClose: (() -> Unit)? = null,
    contentDescription: String? = null
) {
    // Width taken by the close button; zero when the tag cannot be closed
    val closeButtonSize = when {
        // For each size the close button width equals the tag height chosen below. For example, Md
        // uses spacing.xxl for both, so the button is a square that fills the pill's height.
        onClose != null && size == Size.Xs -> {
            DsTheme.spacing.lg
        }

        onClose != null && size == Size.Sm -> {
            DsTheme.spacing.xl
        }

        onClose != null && size == Size.Md -> {
            DsTheme.spacing.xxl
        }

        else -> {
            0.dp
        }
    }
    // Remembered so the same source survives recomposition. Only the row's clickable uses it; the
    // close box passes null.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // Each non-empty part gets ". " appended. For example, label "New", subLabel "3" and no
    // contentDescription give "New. 3. ". An empty but non-null subLabel adds nothing here, yet it
    // still gets a Text below.
    val labelText = "${label.text}. " + (
            if (subLabel.isNullOrEmpty()) "" else "${subLabel}. "
            ) + if (contentDescription.isNullOrEmpty()) {
        ""
    } else {
        "${contentDescription}. "
    }
    val tagHeight = when (size) {
        Size.Xs -> {
            DsTheme.spacing.lg
        }

        Size.Sm -> {
            DsTheme.spacing.xl
        }

        Size.Md -> {
            DsTheme.spacing.xxl
        }
    }

    // Order matters. Height, clip and background come before clickable, so the ripple is clipped
    // to the rounded shape. Padding comes after it, so the padded area is also clickable.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .height(tagHeight)
            .clip(
                RoundedCornerShape(
                    DsTheme.radius.full
                )
            ).background(
                color = variant.backgroundColor()
            ).then(
                if (onClick != null) {
                    Modifier.clickable(
                        interactionSource = interactionSource,
                        indication = ripple(),
                        enabled = true,
                        role = Role.Button,
                        onClick = onClick
                    )
                } else {
                    Modifier
                }
            ).padding(
                start = when {
                    // Start padding applies only without a slot. With a slot, the label gets its
                    // own start padding in the inner Text instead.
                    slot == TagSlot.NoSlot && size == Size.Xs -> {
                        DsTheme.spacing.xs
                    }

                    slot == TagSlot.NoSlot && size == Size.Sm -> {
                        DsTheme.spacing.sm
                    }

                    slot == TagSlot.NoSlot && size == Size.Md -> {
                        DsTheme.spacing.md
                    }

                    else -> {
                        0.dp
                    }
                },
                end = when {
                    // End padding is skipped when there is a close button, because the close box
                    // sits flush at the row's end.
                    onClose == null && size == Size.Xs -> {
                        DsTheme.spacing.xs
                    }

                    onClose == null && size == Size.Sm -> {
                        DsTheme.spacing.sm
                    }

                    onClose == null && size == Size.Md -> {
                        DsTheme.spacing.md
                    }

                    else -> {
                        0.dp
                    }
                }
            ).semantics(
                true
            ) {
                // This merged description is the only spoken text for the row, since both Text
                // children clear their semantics.
                this.contentDescription = labelText
            }
            .testTag("ROW")
    ) {
        // The slot is composed before the texts, so it appears at the start of the row.
        DsTagSlotContent(
            slot = slot,
            size = size,
            color = variant.slotColor()
        )

        // maxWidth is the space the row leaves for this box. For example, with a close button on
        // an Md tag and 120dp available, the texts get at most 120dp minus spacing.xxl. Without a
        // close button nothing is subtracted, because closeButtonSize is 0.dp.
        BoxWithConstraints {
            // Leave room for the close button so the texts get ellipsized instead of pushing it out
            Row(
                modifier = Modifier.widthIn(
                    max = maxWidth - closeButtonSize
                )
            ) {
                // The texts are announced through the row's merged description
                Text(
                    text = label,
                    modifier = Modifier
                        .padding(
                            start = when {
                                // With no slot, the outer row's start padding already provides the
                                // gap, so the label adds none.
                                slot == TagSlot.NoSlot -> {
                                    0.dp
                                }

                                size == Size.Xs -> {
                                    DsTheme.spacing.xxs
                                }

                                size == Size.Sm -> {
                                    DsTheme.spacing.xs
                                }

                                size == Size.Md -> {
                                    DsTheme.spacing.sm
                                }

                                else -> {
                                    0.dp
                                }
                            }
                        ).clearAndSetSemantics {
                        },
                    color = variant.labelColor(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = when (size) {
                        Size.Xs -> {
                            DsTheme.typography.labelXs
                        }

                        Size.Sm -> {
                            DsTheme.typography.labelSm
                        }

                        Size.Md -> {
                            DsTheme.typography.labelMd
                        }
                    }
                )

                // Drawn whenever subLabel is non-null, even if it is empty. Its style and padding
                // follow the same size buckets as the label.
                if (subLabel != null) {
                    Text(
                        text = subLabel,
                        modifier = Modifier
                            .padding(
                                start = when (size) {
                                    Size.Xs, Size.Sm -> {
                                        DsTheme.spacing.xxs
                                    }

                                    Size.Md -> {
                                        DsTheme.spacing.xs
                                    }
                                }
                            ).clearAndSetSemantics {
                            },
                        color = variant.subLabelColor(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = when (size) {
                            Size.Xs -> {
                                DsTheme.typography.bodyXs
                            }

                            Size.Sm -> {
                                DsTheme.typography.bodySm
                            }

                            Size.Md -> {
                                DsTheme.typography.bodyMd
                            }
                        }
                    )
                }
            }
        }

        if (onClose != null) {
            // The close text is joined directly to labelText with no separator added here. For
            // example, a label "New" contributes "New. " after it.
            val closeLabel = DsString.atomsCloseButton() + labelText
            // The box is sized to closeButtonSize, so it takes the full tag height. It has no
            // ripple, and its semantics set the description and the Button role explicitly.
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .size(closeButtonSize)
                    .clickable(
                        interactionSource = null,
                        indication = null,
                        role = Role.Button,
                        onClick = onClose
                    ).semantics {
                        this.contentDescription = closeLabel
                        role = Role.Button
                    }
            ) {
                // The icon has no description of its own because the enclosing box supplies
                // closeLabel. It is smaller than the box: spacing.md for Xs and spacing.lg
                // otherwise.
                Icon(
                    painter = rememberVectorPainter(DsTheme.icons.close),
                    contentDescription = null,
                    modifier = Modifier.size(
                        when (size) {
                            Size.Xs -> {
                                DsTheme.spacing.md
                            }

                            Size.Sm, Size.Md -> {
                                DsTheme.spacing.lg
                            }
                        }
                    ),
                    tint = variant.iconColor()
                )
            }
        }
    }
}

/**
 * Places the slot content centred vertically in the tag's row and tinted with the given colour.
 * For NoSlot the Box is still composed but holds nothing, and size and color go unused.
 */
@Composable
private fun RowScope.DsTagSlotContent(
    slot: TagSlot,
    size: Size,
    color: Color
) {
    Box(
        modifier = Modifier.align(Alignment.CenterVertically)
    ) {
        when (slot) {
            TagSlot.NoSlot -> {
                // Nothing is drawn before the label
            }
        }
    }
}

/**
 * Convenience overload for plain text. It builds an AnnotatedString with no styling and passes
 * every other argument unchanged to DsTag.
 */
@Composable
public fun DsTagLabel(
    label: String,
    variant: TagVariant,
    modifier: Modifier = Modifier,
    size: Size = Size.Md,
    slot: TagSlot = TagSlot.NoSlot,
    subLabel: String? = null,
    onClick: (() -> Unit)? = null,
    onClose: (() -> Unit)? = null,
    contentDescription: String? = null
) {
    DsTag(
        label = AnnotatedString(
            text = label
        ),
        variant = variant,
        size = size,
        slot = slot,
        subLabel = subLabel,
        onClick = onClick,
        onClose = onClose,
        modifier = modifier,
        contentDescription = contentDescription
    )
}
