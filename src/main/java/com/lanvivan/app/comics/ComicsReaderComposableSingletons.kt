package com.lanvivan.app.comics

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import com.lanvivan.feature.reader2.banner.ReaderPlayerBanner
import reader.theme.LocalReaderColors
import reader.theme.lightReaderColors

object ComicsReaderComposableSingletons {
    // Provides the reader colors to the banner content
    val providerContent: @Composable () -> Unit = {
        CompositionLocalProvider(
            LocalReaderColors provides lightReaderColors,
            content = bannerContent
        )
    }
    val bannerContent: @Composable () -> Unit = {
        Box(Modifier.fillMaxWidth()) {
            // The banner sees lightReaderColors through LocalReaderColors only when it is shown through
            // providerContent, not through bannerContent alone.
            ReaderPlayerBanner()
        }
    }
}
