package com.lanvivan.feature.reader2.feature.synthesis.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.core.icons.R as IconResources
import com.lanvivan.core.tanker.R as StringResources
import reader.synthesis.PlayerState
import reader.theme.ReaderTheme
import synthesis.SynthesisManager

/**
 * The read-aloud mini player under the reader's content: play/pause and close. Shows nothing while
 * [synthesis] has nothing loading, playing or paused.
 */
@Composable
fun SynthesisMiniPlayer(synthesis: SynthesisManager) {
    val isVisible by synthesis.isMiniPlayerVisible.collectAsStateWithLifecycle()
    if (!isVisible) return
    val state by synthesis.buttonState.collectAsStateWithLifecycle()
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(ReaderTheme.colors.menuBg)
            .padding(horizontal = 8.dp),
    ) {
        IconButton(onClick = { synthesis.start(EvgenAnalytics.StartSynthesisSource.ReaderMiniPlayerPlayButton) }) {
            if (state == PlayerState.Loading) {
                CircularProgressIndicator(color = ReaderTheme.colors.elements, modifier = Modifier.size(20.dp))
            } else {
                val isPlaying = state == PlayerState.Playing
                Icon(
                    painter = painterResource(
                        if (isPlaying) IconResources.drawable.ic_pause_fill_24 else IconResources.drawable.ic_lanvivan_voice_fill_24,
                    ),
                    contentDescription = stringResource(
                        if (isPlaying) StringResources.string.synthesis_pause else StringResources.string.synthesis_read_loud,
                    ),
                    tint = ReaderTheme.colors.elements,
                )
            }
        }
        Text(
            text = stringResource(StringResources.string.synthesis_read_loud),
            color = ReaderTheme.colors.elements,
            style = ReaderTheme.typography.getTextS14Bold(),
        )
        IconButton(onClick = synthesis::stop) {
            Icon(
                painter = painterResource(IconResources.drawable.ic_close_24),
                contentDescription = stringResource(StringResources.string.content_description_close),
                tint = ReaderTheme.colors.elements,
            )
        }
    }
}
