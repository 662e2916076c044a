/*
 * Builds a scrolling Compose form whose local state (url, bridge wait, background, title, close
 * text) is turned into WebViewParams only when the open button is tapped; nothing is sent while
 * fields change. The state lives in remember, so it is lost when the screen leaves composition or
 * its activity is recreated. The preset chips and the text field share the url state: picking a
 * chip fills the field, and typing a preset's exact url selects its chip.
 */
package com.lanvivan.utils.test

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanvivan.feature.webview.api.WebViewParams

/** The demo screen's colours: the dark scheme when the system is in night mode. */
internal val materialColors: ColorScheme
    /**
     * Read on each access during composition, so the scheme follows a switch of night mode.
     */
    @Composable get() = if (isSystemInDarkTheme()) darkColorScheme() else lightColorScheme()

/**
 * The WebView demo: pick one of [demoLinks] (url to label) or type a URL, set the page's title,
 * close text, background and whether to wait for the JS bridge, then open it.
 */
@Composable
fun WebViewDemoScreen(
    demoLinks: List<Pair<String, String>>,
    onOpenWebView: (WebViewParams) -> Unit = {},
    onClose: () -> Unit = {},
) {
    // Starts on the first preset's url; with no presets the field starts empty and the open button
    // stays disabled.
    var url by remember { mutableStateOf(demoLinks.firstOrNull()?.first.orEmpty()) }
    var waitForBridgeReady by remember { mutableStateOf(true) }
    // Null stands for the default background and is passed to WebViewParams as it is.
    var background by remember { mutableStateOf<String?>(null) }
    var title by remember { mutableStateOf("") }
    var closeString by remember { mutableStateOf("") }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            Text("WebView Demo", modifier = Modifier.weight(1f))
            TextButton(onClick = onClose) { Text("Закрыть") }
        }
        // Each chip is selected only while the url equals its link exactly; any edit to the field
        // deselects them all.
        demoLinks.forEach { (link, label) ->
            FilterChip(selected = url == link, onClick = { url = link }, label = { Text(label) })
        }
        OutlinedTextField(
            value = url,
            onValueChange = { url = it },
            label = { Text("Свой URL") },
            placeholder = { Text("https://") },
            modifier = Modifier.fillMaxWidth(),
        )
        Text("waitForBridgeReady")
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The two chips act as one toggle over the same Boolean, so exactly one of them is
            // selected at a time.
            FilterChip(selected = waitForBridgeReady, onClick = { waitForBridgeReady = true }, label = { Text("true") })
            FilterChip(selected = !waitForBridgeReady, onClick = { waitForBridgeReady = false }, label = { Text("false") })
        }
        Text("background")
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Each chosen value goes to both the light and the dark background, so the choice here
            // does not follow the theme.
            listOf(null to "default", "#FFFFFF" to "white", "#000000" to "dark").forEach { (color, label) ->
                FilterChip(selected = background == color, onClick = { background = color }, label = { Text(label) })
            }
        }
        OutlinedTextField(value = title, onValueChange = { title = it }, label = { Text("title") }, modifier = Modifier.fillMaxWidth())
        OutlinedTextField(value = closeString, onValueChange = { closeString = it }, label = { Text("closeString") }, modifier = Modifier.fillMaxWidth())
        // Blank title and close text are sent as null; the url is sent as typed, untrimmed, and
        // the button is enabled only while it has a non-blank character.
        Button(
            onClick = {
                onOpenWebView(
                    WebViewParams(
                        url = url,
                        backgroundColorLight = background,
                        backgroundColorDark = background,
                        waitForBridgeReady = waitForBridgeReady,
                        title = title.ifBlank { null },
                        closeString = closeString.ifBlank { null },
                    )
                )
            },
            enabled = url.isNotBlank(),
            modifier = Modifier.fillMaxWidth(),
        ) { Text("Открыть WebView") }
    }
}
