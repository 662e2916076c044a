/*
 * Holds composable lambdas for the synthesis panel: one maps a PlayerState to an icon or a
 * spinner, and two show SynthesisPanel filled with fixture data. headerLambda draws one panel;
 * contentLambda draws a column with one labelled panel for each of three player states, then a "No
 * cover" label and headerLambda inside ContentContainer.
 */
package com.lanvivan.reader.book.feature.synthesis.ui.panel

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
import com.lanvivan.core.icons.R
import com.lanvivan.core.tanker.R as TankerR
import components.ContentContainer
import app.fixtures.BookFixtures
import reader.theme.ReaderTheme
import reader.synthesis.PlayerState

internal object SynthesisPanelComposables {

    /**
     * Each branch marks its element with Role.Button, so accessibility services announce it as a
     * button. Playing shows the pause icon, and loading shows a spinner in place of an icon.
     */
    val stateIconLambda: @Composable (PlayerState) -> Unit = { state: PlayerState ->
        when (state) {
            is PlayerState.PlayingState -> Icon(
                painter = painterResource(R.drawable.ic_pause_fill_24),
                contentDescription = stringResource(TankerR.string.synthesis_pause),
                modifier = Modifier.semantics {
                    role = Role.Button
                },
                tint = ReaderTheme.colors.elements,
            )

            is PlayerState.LoadingState -> {
                val lineWidth = 2.4f.dp
                // The spinner takes a 24dp box, the same size as the icons, with 1.5dp padding on
                // each side. That leaves a 21dp ring with a 2.4dp round-capped stroke.
                CircularProgressIndicator(
                    modifier = Modifier
                        .semantics { role = Role.Button }
                        .size(24.dp)
                        .padding(1.5.dp),
                    strokeWidth = lineWidth,
                    strokeCap = StrokeCap.Round,
                    color = ReaderTheme.colors.elements,
                )
            }

            is PlayerState.PausedState,
            is PlayerState.StoppedState,
            is PlayerState.HiddenState,
            -> Icon(
                painter = painterResource(R.drawable.ic_lanvivan_voice_fill_24),
                contentDescription = stringResource(TankerR.string.synthesis_read_loud),
                modifier = Modifier.semantics { role = Role.Button },
                tint = ReaderTheme.colors.elements,
            )
        }
    }

    /**
     * This panel gets no playerState argument, so it uses the parameter's default.
     */
    val headerLambda: @Composable () -> Unit = {
        SynthesisPanel(
            mark = BookFixtures.zoopark,
            possessive = true,
            progress = .5f,
            paragraphFraction = "Глава 3",
        )
    }

    val contentLambda: @Composable () -> Unit = {
        Column {
            // Only playing, loading and paused states are rendered here. Each panel is preceded by
            // a black label with the state's toString text.
            listOf(
                PlayerState.PlayingState,
                PlayerState.LoadingState,
                PlayerState.PausedState,
            ).forEach { state ->
                Text(
                    text = state.toString(),
                    color = Color.Black,
                    modifier = Modifier.padding(4.dp),
                )
                // Every panel here shares the same fixture, progress of 0.5 and chapter text, so
                // only the player state differs between them.
                SynthesisPanel(
                    mark = BookFixtures.zoopark,
                    possessive = true,
                    progress = .5f,
                    paragraphFraction = "Глава 3",
                    playerState = state,
                )
            }
            Text(
                text = "No cover",
                color = Color.Black,
                modifier = Modifier.padding(4.dp),
            )
            // The header panel is passed to ContentContainer and shown below the "No cover" label.
            ContentContainer(headerLambda)
        }
    }
}
