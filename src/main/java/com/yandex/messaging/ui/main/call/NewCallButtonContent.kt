/*
 * Builds the new-call button's body: a size32 icon box above a body-style label. Both sit centered
 * in a full-width padded column with xs spacing, and VeltevanButtonsComposables exposes it as
 * lambda1.
 */
package com.yandex.messaging.ui.main.call

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.yandex.messaging.R

import app.colors.DsTheme2 as DsTheme

internal val NewCallButtonContent: @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(DsTheme.spacing.m),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(DsTheme.spacing.xs),
    ) {
        // The Box reserves a fixed size32 area, so the column's spacing is measured from that box
        // whatever size the Icon takes inside it.
        Box(
            modifier = Modifier
                .size(DsTheme.sizes.size32),
        ) {
            // Color.Unspecified turns tinting off, so the drawable keeps its own colours, unlike
            // the connect icon, which takes the default tint.
            Icon(
                painter = painterResource(R.drawable.ic_veltevan_new_call),
                contentDescription = null,
                tint = Color.Unspecified,
            )
        }

        Text(
            text = stringResource(R.string.btn_new_call),
            style = DsTheme.typography.body,
            color = DsTheme.color.textPrimary,
        )
    }
}
