package com.lanvivan.feature.reader2.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import bookmark.ui.BookmarkContainer
import brightness.BrightnessGestureBadgeContainer
import com.lanvivan.core.ui.compose.utils.interceptTouches
import com.lanvivan.feature.reader2.banner.ReaderPlayerBanner
import com.lanvivan.feature.reader2.message.ReaderMessageContainer
import com.lanvivan.feature.reader2.navigation.impl.animation.SlideAnimationContainer
import com.lanvivan.feature.reader2.numeration.impl.NumerationWebViewWrapper
import com.lanvivan.feature.reader2.selection.impl.overlay.SelectionOverlayView
import com.lanvivan.feature.reader2.settings.impl.ui.SettingsContainer
import app.contextmenu.ContextMenuContainer
import debugInfo.DebugInfoContainer
import gesture.GestureListener
import app.reader.gesture.GestureTouchHandler
import lorrilio.LoadingStateContainer
import reader.mainmenu.MainMenu
import modifiers.mainMenuModifier
import overlay.ReaderContentOverlay
import progress.BottomProgressPanelContainer
import reader.screenconfig.ui.ScreenConfigContainer
import synthesis.ui.layout.QualeTro
import reader.theme.ReaderTheme
import volumekeys.UseVolumeKeysDialogContainer
import app.reader3.ReaderWebView2
import webviewhost.ReaderWebViewHost

/**
 * Reader screen: the reader WebView, the touch layer above it and the reader's overlays,
 * stacked in one `Box` so that later children draw above earlier ones.
 */
@Composable
fun Reader2Screen(viewModel: ReaderViewModel) {
    val webView = rememberReaderWebView(viewModel)
    Box(
        modifier = Modifier
            .mainMenuModifier(viewModel.mainMenuStateContainer)
            .testTag("Reader2Screen")
    ) {
        // Composed first so it sits below everything, including the visible reader WebView.
        NumerationWebViewWrapper(viewModel.numerationStateContainer)
        ReaderWebViewWrapper(webView, viewModel)
        SlideAnimationContainer(viewModel.slideAnimationStateContainer)
        ScreenConfigContainer(viewModel.screenConfigStateContainer)
        // Placed above the WebView and the slide and screen config layers so it receives touches
        // first; the loading, menu, settings and dialog layers after it draw above it and take
        // touches before it.
        TouchInterceptor(viewModel.gestureListener, webView)
        LoadingStateContainer(viewModel.loadingStateContainer)
        ContextMenuContainer(viewModel.contextMenuStateContainer)
        BottomProgressPanelContainer(viewModel.bottomProgressPanelStateContainer)
        BookmarkContainer(viewModel.bookmarkStateContainer)
        QualeTro(viewModel.synthesisStateContainer, viewModel.settingsStateContainer)
        DebugInfoContainer(viewModel.debugInfoStateContainer)
        MainMenu(viewModel.mainMenuStateContainer)
        SettingsContainer(viewModel.settingsStateContainer)
        ReaderMessageContainer(viewModel.messageStateContainer)
        BrightnessGestureBadgeContainer(viewModel.brightnessStateContainer)
        UseVolumeKeysDialogContainer(viewModel.volumeKeysStateContainer)
        // Last child, so the banner draws above every other layer, dialogs included.
        ReaderPlayerBanner()
    }
}

/**
 * Hosts the [ReaderWebView2], shifted by the sum of the bookmark and slide animation offsets and
 * kept fully transparent while the slide animation reports the content as not visible.
 */
@Composable
private fun ReaderWebViewWrapper(webView: ReaderWebView2, viewModel: ReaderViewModel) {
    // Both offsets add component-wise, so a bookmark pull and a slide in progress combine into one
    // displacement of the page.
    val webViewOffset =
        viewModel.bookmarkStateContainer.offset.collectAsStateWithLifecycle().value +
            viewModel.slideAnimationStateContainer.offset.collectAsStateWithLifecycle().value
    val visible by viewModel.slideAnimationStateContainer.isContentVisible.collectAsStateWithLifecycle()
    val isMainMenuVisible by viewModel.mainMenuStateContainer.isVisible.collectAsStateWithLifecycle()
    val isSynthVisible by viewModel.synthesisStateContainer.isPlayerVisible.collectAsStateWithLifecycle()
    val summary = viewModel.aggregateSummary()
    // False while the main menu or the synthesis player is shown
    val isWebVisible = !isMainMenuVisible && !isSynthVisible
    val modifier = Modifier
        .background(ReaderTheme.colors.background)
        .alpha(if (visible) 1f else 0f)
    // The offset is applied in the layout phase through the lambda, after the background and
    // alpha, so the background moves together with the page.
    ReaderWebViewHost(webView, summary, isWebVisible, modifier.offset { webViewOffset })
}

/**
 * Full-size layer that passes every touch to the gesture handler and forwards the touches it
 * does not consume to the WebView.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun TouchInterceptor(viewModel: GestureListener, webView: ReaderWebView2) {
    val ctx = LocalContext.current
    // A new handler is built on every recomposition, since it is not wrapped in remember.
    val gestureDelegate = GestureTouchHandler(ctx, viewModel)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .interceptTouches()
            .pointerInteropFilter {
                // The event is always claimed; the WebView gets it when the handler did not consume it
                if (!gestureDelegate.listener(it)) webView.dispatchTouchEvent(it)
                // Returning true claims every event for this layer, so the WebView below only sees
                // touches through the explicit dispatch above.
                true
            }
    )
}

/**
 * Creates the reader WebView once, with the selection overlay and the content overlay attached.
 */
@Composable
private fun rememberReaderWebView(viewModel: ReaderViewModel): ReaderWebView2 {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Keyed on nothing, so the WebView and its overlays are built once per composition and survive
    // recomposition; a changed context or scope is not picked up.
    return remember {
        ReaderWebView2(context).apply {
            addOverlay(SelectionOverlayView(context, scope, viewModel.selectionStateContainer))
            addOverlay(ReaderContentOverlay(viewModel.overlayStateContainer, scope))
        }
    }
}
