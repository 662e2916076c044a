/*
 * Supplies composable lambdas for the synthesis playback panel, mostly fixed preview content.
 * stateIconLambda maps a PlayerState to the control glyph: a pause icon while playing, a spinner
 * while loading, and a play icon otherwise. chapterLabelLambda and the private panelContentLambda
 * render synthesisPanel with fixture book data at half progress. panelContentLambda stacks one
 * labelled panel per listed state and ends with chapterLabelLambda inside PreviewTheme.
 */
package com.lanvivan.feature.reader2.synthesis.impl.ui.panel

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.lanvivan.core.icons.R as IconResources
import com.lanvivan.core.tanker.R as StringResources
import app.fixtures.BookFixtures
import app.player3.PlayerState
import preview.PreviewTheme
import reader.theme.ReaderTheme
import kotlin.collections.listOf

object SynthesisPanelComposables {
    /**
     * Every branch sets Role.Button, so the control is announced as a button whatever it draws.
     */
    val stateIconLambda = @Composable { targetState: PlayerState ->
        when (targetState) {
            is PlayerState.Playing -> {
                Icon(
                    painter = painterResource(IconResources.drawable.ic_pause_fill_24),
                    contentDescription = stringResource(StringResources.string.synthesis_pause),
                    tint = ReaderTheme.colors.contentPrimary,
                    modifier = Modifier.semantics { role = Role.Button },
                )
            }

            is PlayerState.Loading -> {
                // The spinner has no content description; padding of 1.5dp inside the 24dp size
                // leaves a 21dp ring drawn with a 2.4dp round-capped stroke.
                CircularProgressIndicator(
                    modifier = Modifier
                        .semantics { role = Role.Button }
                        .size(24.dp)
                        .padding(1.5.dp),
                    strokeWidth = 2.4.dp,
                    color = ReaderTheme.colors.contentPrimary,
                    strokeCap = StrokeCap.Round,
                )
            }

            is PlayerState.Paused,
            is PlayerState.Stopped,
            is PlayerState.Hidden,
            -> {
                // Paused, Stopped and Hidden share the play icon, which is described with the
                // read-aloud string.
                Icon(
                    painter = painterResource(IconResources.drawable.ic_play_fill_24),
                    contentDescription = stringResource(StringResources.string.synthesis_read_loud),
                    tint = ReaderTheme.colors.contentPrimary,
                    modifier = Modifier.semantics { role = Role.Button },
                )
            }
        }
    }
    /**
     * Calls synthesisPanel without a state argument, so whatever default that parameter has
     * applies here.
     */
    val chapterLabelLambda = @Composable {
        synthesisPanel(
            uuid = BookFixtures.zoopark,
            progress = 0.5f,
            chapterName = "Глава 3",
        )
    }

    private val panelContentLambda = @Composable {
        Column {
            // Only these three states are previewed; Stopped and Hidden are not listed.
            listOf(
                PlayerState.Playing,
                PlayerState.Loading,
                PlayerState.Paused,
            ).forEach {
                // The black label names the state that the panel below it is drawn with.
                Text(it.toString(), modifier = Modifier.padding(4.dp), color = Color.Black)
                synthesisPanel(
                    uuid = BookFixtures.zoopark,
                    progress = 0.5f,
                    chapterName = "Глава 3",
                    state = it,
                )


            }
            // The last entry, labelled "No cover", reuses chapterLabelLambda inside PreviewTheme,
            // unlike the panels above, which are drawn without it.
            Text("No cover", modifier = Modifier.padding(4.dp), color = Color.Black)
            PreviewTheme(
                chapterLabelLambda
            )
        }
    }
}
