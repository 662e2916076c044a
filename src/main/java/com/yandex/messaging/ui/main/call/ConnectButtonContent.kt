/*
 * Builds the connect button's body: an untitled icon above a small label, centered in a full-width
 * padded column. VeltevanButtonsComposables exposes it as lambda2.
 */
package com.yandex.messaging.ui.main.call

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.yandex.messaging.R

import app.colors.DsTheme2 as DsTheme

/**
 * The ColumnScope receiver goes unused; the inner Column lays out the icon and label itself.
 */
internal val ConnectButtonContent: @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(DsTheme.spacing.m),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(DsTheme.spacing.s),
    ) {
        // The null contentDescription marks the icon as decorative, so the label below carries the
        // meaning. With no tint given, the Icon takes its default tint.
        Icon(
            painter = painterResource(R.drawable.ic_veltevan_connect),
            contentDescription = null,
        )

        Text(
            text = stringResource(R.string.btn_call_connect),
            style = DsTheme.typography.bodySmall,
            color = DsTheme.color.textPrimary,
        )
    }
}
