/*
 * Shows a full-screen box with a fixed background color and a small white loader at its center, as
 * the whole content of the deep-link payment activity while its view model works.
 */
package com.lanvivan.feature.paywall.ui.deeplink

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.loader.LoaderContent
import androidx.compose.ui.unit.dp

@Composable
fun DeepLinkPaymentScreen() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0x52000000)),
        contentAlignment = Alignment.Center
    ) {
        // The loader has a fixed 32 dp size and a 2 dp stroke.
        LoaderContent(
            strokeWidth = 2.dp,
            color = Color.White,
            modifier = Modifier.size(32.dp),
        )
    }
}
