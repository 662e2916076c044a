/*
 * Draws a radio indicator from one of two drawables, chosen by checked. The checked icon is tinted
 * onSurface and the unchecked one onSurfaceVariant. Only when onClick is given does the centered
 * box become selectable, reporting the checked state as its selected state.
 */
package com.yandex.passport.internal.ui.common.component

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.yandex.passport.R

@Composable
fun PassportRadioButton(
    checked: Boolean,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    // Without a click handler the radio button is shown as a plain, non-selectable icon
    val modifier2 = if (onClick != null) {
        modifier.selectable(
            selected = checked,
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = onClick,
        )
    } else {
        modifier
    }
    Box(
        modifier = modifier2,
        contentAlignment = Alignment.Center,
    ) {
        if (checked) {
            // The null content description keeps the icon from being announced on its own; any
            // selected state comes only from the selectable modifier.
            Icon(
                painterResource(R.drawable.passport_logout_radio_checked),
                null,
                tint = MaterialTheme.colorScheme.onSurface,
            )
        } else {
            Icon(
                painterResource(R.drawable.passport_logout_radio_normal),
                null,
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}
