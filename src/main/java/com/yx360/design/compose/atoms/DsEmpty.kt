/*
 * Shows an empty state as a column centered on the cross axis, with an optional icon, title,
 * description and action, each added only when given. Each gap is inserted with the part it
 * belongs to, so a missing part leaves no stray space.
 */
package com.yx360.design.compose.atoms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.yx360.design.compose.atoms.DsThemeValues

object DsEmpty {
    enum class Style {
        Neutral,
        Brand
    }
}

/**
 * Empty content wrapper with optional icon, title and description.
 * Content is vertically centered and can have optional action(s).
 */
@Composable
fun DsEmpty(
    title: String? = null,
    description: String? = null,
    modifier: Modifier = Modifier,
    icon: @Composable (() -> Unit)? = null,
    action: @Composable (() -> Unit)? = null
) {
    // Padding comes before fillMaxWidth, so the column fills the width left inside the padding.
    val modifierComplete = modifier
        .padding(DsThemeValues.sizes.contentPadding)
        .fillMaxWidth()

    Column(
        modifier = modifierComplete,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        icon?.let {
            it()
            Spacer(Modifier.height(DsThemeValues.sizes.sectionSpacing))
        }
        title?.let {
            Text(
                it,
                textAlign = TextAlign.Center,
                color = DsThemeValues.getColor().textPrimary,
                style = DsThemeValues.getTypography().title
            )
            // The title-to-description gap uses textSpacing and appears only when both exist; a
            // description without a title follows the icon gap directly.
            description?.let {
                Spacer(Modifier.height(DsThemeValues.sizes.textSpacing))
            }
        }
        description?.let {
            Text(
                text = it,
                textAlign = TextAlign.Center,
                color = DsThemeValues.getColor().textSecondary,
                style = DsThemeValues.getTypography().body
            )
        }
        // The action gets the larger sectionSpacing above it, even when it follows the icon
        // directly.
        action?.let {
            Spacer(Modifier.height(DsThemeValues.sizes.sectionSpacing))
            it()
        }
    }
}
