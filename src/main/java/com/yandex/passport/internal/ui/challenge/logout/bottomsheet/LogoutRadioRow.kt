package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.yandex.passport.internal.ui.common.component.PassportRadioButton

/**
 * Single tappable row: [PassportRadioButton] on the left, two-line content on the
 * right (heading + hint). The radio's `onClick` is null; taps on the whole row are
 * handled by the row's [selectable] modifier, which calls `onSelect`.
 *
 * `selected` is a plain `Boolean` with an `onSelect` callback, so the caller owns the state.
 */
@Composable
internal fun LogoutRadioRow(
    selected: Boolean,
    rowText: String,
    rowHint: String,
    onSelect: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Remembered so the same source survives recomposition; with indication null it only feeds the
    // selectable and shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = modifier
            .selectable(
                selected = selected,
                interactionSource = interactionSource,
                indication = null,
                enabled = true,
                role = Role.RadioButton,
                onClick = onSelect,
            )
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // onClick is null so the radio takes no clicks of its own; the whole row is one touch and
        // accessibility target.
        PassportRadioButton(
            modifier = Modifier.size(48.dp),
            checked = selected,
            onClick = null
        )

        // Vertical padding sets the row height around the two lines; the 48.dp radio keeps a
        // minimum touch height.
        Column(
            modifier = Modifier.padding(vertical = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The small bottom padding separates the heading from the hint.
            Text(
                modifier = Modifier.padding(bottom = 2.dp),
                text = rowText,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge,
            )

            Text(
                text = rowHint,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
